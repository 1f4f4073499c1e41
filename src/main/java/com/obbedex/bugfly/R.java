package com.obbedex.bugfly;

public final class R {

    private R() {}
}
