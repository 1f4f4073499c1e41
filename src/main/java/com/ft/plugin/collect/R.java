package com.ft.plugin.collect;

public final class R {
  private R() {}
}
