package coil.base;

/**
 * Android resource ID constants shared by all classes in the package.
 */
public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int coil_request_manager = 2131362056;
  }
}
