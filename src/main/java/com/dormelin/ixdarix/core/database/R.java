package com.dormelin.ixdarix.core.database;

public final class R {
  public static final class anim {
  }

  public static final class animator {
  }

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
    public static final int[] Capability = { 0x7f030464, 0x7f03049f };

    public static final int[] ColorStateListItem = { 0x10101a5, 0x101031f, 0x1010647, 0x7f030030, 0x7f0302cc };

    public static final int[] FontFamily = { 0x7f030248, 0x7f030249, 0x7f03024a, 0x7f03024b, 0x7f03024c, 0x7f03024d, 0x7f03024e, 0x7f03024f };

    public static final int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f030246, 0x7f030250, 0x7f030251, 0x7f030252, 0x7f030600 };

    public static final int[] Fragment = { 0x1010003, 0x10100d0, 0x10100d1 };

    public static final int[] FragmentContainerView = { 0x1010003, 0x10100d1 };

    public static final int[] GradientColor = { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };

    public static final int[] GradientColorItem = { 0x10101a5, 0x1010514 };
  }
}
