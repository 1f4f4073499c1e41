package com.ft.plugin.screen.shot;

public final class R {
  private R() {}
}
