package com.ft.plugin.thirdsdk;

public final class R {
  private R() {}
}
