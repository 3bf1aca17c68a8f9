package com.aminography.choosephotohelper;

/**
 * Android resource ID constants shared by all classes in the package.
 */
public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int bulgeColor = 2130968732;
    public static final int bulgeType = 2130968733;
    public static final int curveWidth = 2130969030;
    public static final int flatHeight = 2130969164;
    public static final int flatWidth = 2130969165;
  }

  public static final class color {
    private color() {
    }

    public static final int colorControlHighlight = 2131099756;
    public static final int focusColorHighlight = 2131099833;
    public static final int pressColorHighlight = 2131100537;
    public static final int rippleColorHighlight = 2131100551;
    public static final int textColorPrimary = 2131100594;
  }

  public static final class dimen {
    private dimen() {
    }

    public static final int material_size_16 = 2131165851;
    public static final int material_size_2 = 2131165852;
    public static final int material_size_32 = 2131165853;
    public static final int material_size_4 = 2131165854;
    public static final int material_size_8 = 2131165855;
    public static final int text_size_normal = 2131166110;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int ic_delete_black_24dp = 2131231167;
    public static final int ic_photo_black_24dp = 2131231350;
    public static final int ic_photo_camera_black_24dp = 2131231351;
    public static final int ripple = 2131231646;
  }

  public static final class id {
    private id() {
    }

    public static final int bulge = 2131361965;

    public static final int imageView = 2131362330;

    public static final int notch = 2131362581;

    public static final int textView = 2131362862;
  }

  public static final class layout {
    private layout() {
    }

    public static final int simple_list_item = 2131558703;
  }

  public static final class string {
    private string() {
    }

    public static final int action_close = 2131951644;
    public static final int action_ok = 2131951645;
    public static final int camera = 2131951712;
    public static final int choose_photo_using = 2131951792;
    public static final int choose_video_using = 2131951793;
    public static final int gallery = 2131951964;
    public static final int pick_photo_rationale = 2131952312;
    public static final int remove_photo = 2131952376;
    public static final int required_permission_is_not_granted = 2131952378;
    public static final int required_permissions_are_not_granted = 2131952379;
    public static final int take_photo_rationale = 2131952431;
  }

  public static final class style {
    private style() {
    }

    public static final int MyItemBackgroundStyle = 2132017524;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] ChoosePhotoHelper = new int[] {
        0x7f04009c, 0x7f04009d, 0x7f0401c6, 0x7f04024c,
        0x7f04024d
    };

    public static final int ChoosePhotoHelper_bulgeColor = 0;

    public static final int ChoosePhotoHelper_bulgeType = 1;

    public static final int ChoosePhotoHelper_curveWidth = 2;

    public static final int ChoosePhotoHelper_flatHeight = 3;

    public static final int ChoosePhotoHelper_flatWidth = 4;
  }

  public static final class xml {
    private xml() {
    }

    public static final int provider_paths = 2132148230;
  }
}
