package com.quasatia.sdk;

/**
 * Android resource ID constants shared by all classes in the package.
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int ic_action_event = 2131231153;
  }

  public static final class id {
    private id() {
    }

    public static final int fallback_banner = 2131362231;

    public static final int fallback_bg = 2131362232;

    public static final int fallback_image = 2131362233;

    public static final int fallback_message = 2131362234;
  }

  public static final class layout {
    private layout() {
    }

    public static final int fallback = 2131558519;

    public static final int fallback_big = 2131558520;

    public static final int fallback_default = 2131558521;

    public static final int fallback_slim = 2131558522;

    public static final int fallback_slim_long_banner = 2131558523;
  }
}
