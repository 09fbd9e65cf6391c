package androidx.navigation.common;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int action = 0x7f030002;
    public static int argType = 0x7f03003d;
    public static int destination = 0x7f030185;
    public static int enterAnim = 0x7f0301bb;
    public static int exitAnim = 0x7f0301c6;
    public static int launchSingleTop = 0x7f03028b;
    public static int mimeType = 0x7f030347;
    public static int nullable = 0x7f03038c;
    public static int popEnterAnim = 0x7f0303b8;
    public static int popExitAnim = 0x7f0303b9;
    public static int popUpTo = 0x7f0303ba;
    public static int popUpToInclusive = 0x7f0303bb;
    public static int popUpToSaveState = 0x7f0303bc;
    public static int restoreState = 0x7f0303de;
    public static int route = 0x7f0303e4;
    public static int startDestination = 0x7f03042c;
    public static int uri = 0x7f03050b;

    private attr() {
    }
  }

  public static final class styleable {
    public static int[] NavAction;
    public static int NavAction_android_id;
    public static int NavAction_destination = 0x00000001;
    public static int NavAction_enterAnim = 0x00000002;
    public static int NavAction_exitAnim = 0x00000003;
    public static int NavAction_launchSingleTop = 0x00000004;
    public static int NavAction_popEnterAnim = 0x00000005;
    public static int NavAction_popExitAnim = 0x00000006;
    public static int NavAction_popUpTo = 0x00000007;
    public static int NavAction_popUpToInclusive = 0x00000008;
    public static int NavAction_popUpToSaveState = 0x00000009;
    public static int NavAction_restoreState = 0x0000000a;
    public static int[] NavArgument;
    public static int NavArgument_android_defaultValue = 0x00000001;
    public static int NavArgument_android_name;
    public static int NavArgument_argType = 0x00000002;
    public static int NavArgument_nullable = 0x00000003;
    public static int[] NavDeepLink;
    public static int NavDeepLink_action = 0x00000001;
    public static int NavDeepLink_android_autoVerify;
    public static int NavDeepLink_mimeType = 0x00000002;
    public static int NavDeepLink_uri = 0x00000003;
    public static int[] NavGraphNavigator;
    public static int NavGraphNavigator_startDestination;
    public static int[] Navigator;
    public static int Navigator_android_id = 0x00000001;
    public static int Navigator_android_label;
    public static int Navigator_route = 0x00000002;

    static {
      NavAction = new int[] {
        0x010100d0,
        0x7f030185,
        0x7f0301bb,
        0x7f0301c6,
        0x7f03028b,
        0x7f0303b8,
        0x7f0303b9,
        0x7f0303ba,
        0x7f0303bb,
        0x7f0303bc,
        0x7f0303de
      };
      NavAction_android_id = 0;
      NavArgument = new int[] {
        0x01010003,
        0x010101ed,
        0x7f03003d,
        0x7f03038c
      };
      NavArgument_android_name = 0;
      NavDeepLink = new int[] {
        0x010104ee,
        0x7f030002,
        0x7f030347,
        0x7f03050b
      };
      NavDeepLink_android_autoVerify = 0;
      NavGraphNavigator = new int[] {
        0x7f03042c
      };
      NavGraphNavigator_startDestination = 0;
      Navigator = new int[] {0x01010001,
        0x010100d0,
        0x7f0303e4};
      Navigator_android_label = 0;
    }

    private styleable() {
    }
  }
}
