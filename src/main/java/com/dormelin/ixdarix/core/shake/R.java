package com.dormelin.ixdarix.core.shake;

public final class R {
    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int[] pairAttrIds = {2130904164, 2130904223};
        public static final int[] quintAttrIds = {16843173, 16843551, 16844359, 2130903088, 2130903756};
        public static final int[] octaAttrIds = {2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631};
        public static final int[] decaAttrIds = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903622, 2130903632, 2130903633, 2130903634, 2130904576};
        public static final int[] tripleAttrIds = {2130903630, 2130903631, 2130903633};
        public static final int[] dozenAttrIds = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] secondPairAttrIds = {16843173, 16844052};
    }
}
