package com.ft.plugin.systemtools;

public final class R {
  private R() {}
}
