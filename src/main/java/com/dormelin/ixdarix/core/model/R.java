package com.dormelin.ixdarix.core.model;

public final class R {
}
