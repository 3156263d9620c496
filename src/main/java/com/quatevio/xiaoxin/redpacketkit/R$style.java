/*
 * Holds named integer identifiers for Android style and theme resources, one public static final
 * int per style, so Java code can refer to a style by field name instead of by a bare number.
 * Callers only read these fields and pass the numbers to Android methods that take a style or
 * theme id, such as Context.setTheme(int) or a Dialog constructor with a theme argument. The class
 * has no methods of its own and no mutable state. Every field except AppDialog gets its value from
 * an int literal in its declaration. AppDialog is a blank final that the static initializer at the
 * end assigns once.
 */
package com.quatevio.xiaoxin.redpacketkit;

/**
 * The annotation turns off every compiler warning inside this class. That covers a class of
 * several hundred constants whose names break the usual Java naming style (mixed underscores,
 * lowercase-leading names such as transTheme). The class is final, so nothing can subclass it. It
 * declares no constructor, so Java supplies an implicit public no-argument one. An instance would
 * carry no state, because every member is static. Callers therefore use the fields as R$style.Name
 * and never create an object.
 */
@SuppressWarnings("all")
public final class R$style {
  /**
   * Each value is a positive int below Integer.MAX_VALUE (2147483647); the largest here,
   * 2131821164, leaves about fifteen million of headroom. None is zero. Android APIs commonly use
   * zero to mean no resource, so these ids can be told apart from that sentinel. Treat them as
   * opaque handles. Compare them for equality or pass them on, but don't add, subtract or compare
   * their order to pick another style, because the numbering isn't tied to the field order.
   */
  public static final int ActionMenuTheme = 2131820544;
  /**
   * Field names can be long because each one mirrors a full resource name. An underscore in a
   * field name may stand for either a dot or an underscore in that resource name. So the Java name
   * can't always be turned back into the exact resource name without the resource definitions.
   * Renaming a field here without renaming the resource breaks the link between the two.
   */
  public static final int ActivityDialog_TranslucentStatusBar_WhiteAppTheme_NoActionBar = 2131820545;
  /**
   * Adjacent fields don't always hold adjacent numbers.
   * ActivityDialog_TranslucentStatusBar_WhiteAppTheme_NoActionBar is 2131820545 and
   * AlertDialog_AppCompat is 2131820547. No field in this class holds 2131820546. Code that walks
   * the ids with a counter would land on a number with no name here, which is one more reason to
   * use the fields themselves.
   */
  public static final int AlertDialog_AppCompat = 2131820547;
  public static final int AlertDialog_AppCompat_Light = 2131820548;
  public static final int AnimFade = 2131820549;
  /**
   * Field order and numeric order differ. AnimationActivity is listed before the four
   * Animation_AppCompat and Animation_Design fields, yet its value 2131820554 is larger than
   * theirs (2131820550 through 2131820553). The listing is by name, not by number. Adding a field
   * in name order does not tell you what number it should carry.
   */
  public static final int AnimationActivity = 2131820554;
  public static final int Animation_AppCompat_Dialog = 2131820550;
  public static final int Animation_AppCompat_DropDownUp = 2131820551;
  public static final int Animation_AppCompat_Tooltip = 2131820552;
  public static final int Animation_Design_BottomSheetDialog = 2131820553;
  /**
   * AppDialog is declared without an initializer, so Java doesn't treat it as a constant variable,
   * unlike the fields that have a literal. Three things follow. It can't be used as a case label
   * in a switch. It can't be used where an annotation element needs a constant. The first read of
   * it from another class triggers initialization of R$style, which runs the static block. Reading
   * any of the literal-initialized fields doesn't cause that initialization, because references to
   * constant variables are resolved without it.
   */
  public static final int AppDialog;
  /**
   * The AppTheme fields form one name family. Several members come in pairs where one name adds
   * _Base, such as AppTheme_Dialog with AppTheme_Dialog_Base and AppTheme_Fullscreen with
   * AppTheme_Fullscreen_Base. Each member of a pair still has its own distinct number, for example
   * 2131820566 against 2131820567. Choosing the _Base id instead of the plain one selects a
   * different resource, not the same one under another name.
   */
  public static final int AppTheme = 2131820556;
  public static final int AppTheme_AppBarOverlay = 2131820557;
  public static final int AppTheme_Base = 2131820558;
  /**
   * AppTheme_Common breaks the otherwise rising run of numbers around it. AppTheme_Base above it
   * is 2131820558 and AppTheme_Dialog below it is 2131820559, one apart. AppTheme_Common, listed
   * between them, is 2131820573, fifteen higher than AppTheme_Base and one below
   * Base_AlertDialog_AppCompat at 2131820574. Its value doesn't come from its place in the list.
   */
  public static final int AppTheme_Common = 2131820573;
  public static final int AppTheme_Dialog = 2131820559;
  public static final int AppTheme_Dialog_Alert = 2131820560;
  public static final int AppTheme_Dialog_Alert_Base = 2131820561;
  public static final int AppTheme_Dialog_Alert_Light = 2131820562;
  public static final int AppTheme_Dialog_Base = 2131820563;
  public static final int AppTheme_Dialog_Dim = 2131820564;
  public static final int AppTheme_Dialog_InputMode = 2131820565;
  public static final int AppTheme_Fullscreen = 2131820566;
  public static final int AppTheme_Fullscreen_Base = 2131820567;
  public static final int AppTheme_NoActionBar = 2131820568;
  public static final int AppTheme_TabLayout_TextAppearance = 2131820569;
  public static final int AppTheme_TabLayout_TextAppearance_Base = 2131820570;
  public static final int AppTheme_TransStatusBar = 2131820571;
  public static final int AppTheme_TransStatusBar_Base = 2131820572;
  /**
   * The Base_ fields run in one mostly consecutive block starting at 2131820574. Each holds the id
   * of a style whose name starts with Base, covering alert dialogs, animations, card views, text
   * appearances, themes and widgets. They are plain constants like the rest. Passing one where a
   * theme is expected applies whatever that resource defines. Nothing in this class restricts
   * which id may be passed where.
   */
  public static final int Base_AlertDialog_AppCompat = 2131820574;
  public static final int Base_AlertDialog_AppCompat_Light = 2131820575;
  public static final int Base_Animation_AppCompat_Dialog = 2131820576;
  public static final int Base_Animation_AppCompat_DropDownUp = 2131820577;
  public static final int Base_Animation_AppCompat_Tooltip = 2131820578;
  public static final int Base_CardView = 2131820579;
  /**
   * Here too the number order differs from the listing order.
   * Base_DialogWindowTitleBackground_AppCompat is 2131820581 and is listed before
   * Base_DialogWindowTitle_AppCompat at 2131820580. The listing puts the longer name first, while
   * the numbering puts the shorter one first. Swapping the two ids by copying neighbouring lines
   * would silently point each name at the other style.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2131820581;
  public static final int Base_DialogWindowTitle_AppCompat = 2131820580;
  public static final int Base_TextAppearance_AppCompat = 2131820582;
  public static final int Base_TextAppearance_AppCompat_Body1 = 2131820583;
  public static final int Base_TextAppearance_AppCompat_Body2 = 2131820584;
  public static final int Base_TextAppearance_AppCompat_Button = 2131820585;
  public static final int Base_TextAppearance_AppCompat_Caption = 2131820586;
  public static final int Base_TextAppearance_AppCompat_Display1 = 2131820587;
  public static final int Base_TextAppearance_AppCompat_Display2 = 2131820588;
  public static final int Base_TextAppearance_AppCompat_Display3 = 2131820589;
  public static final int Base_TextAppearance_AppCompat_Display4 = 2131820590;
  public static final int Base_TextAppearance_AppCompat_Headline = 2131820591;
  public static final int Base_TextAppearance_AppCompat_Inverse = 2131820592;
  public static final int Base_TextAppearance_AppCompat_Large = 2131820593;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131820594;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820595;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820596;
  public static final int Base_TextAppearance_AppCompat_Medium = 2131820597;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131820598;
  public static final int Base_TextAppearance_AppCompat_Menu = 2131820599;
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2131820600;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131820601;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131820602;
  public static final int Base_TextAppearance_AppCompat_Small = 2131820603;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131820604;
  public static final int Base_TextAppearance_AppCompat_Subhead = 2131820605;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131820606;
  public static final int Base_TextAppearance_AppCompat_Title = 2131820607;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131820608;
  public static final int Base_TextAppearance_AppCompat_Tooltip = 2131820609;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820610;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820611;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820612;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820613;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820614;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820615;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820616;
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131820617;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820618;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131820619;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131820620;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131820621;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820622;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820623;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820624;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131820625;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820626;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820627;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820628;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820629;
  /**
   * The Base_Theme entries cover two name groups, AppCompat and MaterialComponents, each with
   * plain, Light, Dialog and DialogWhenLarge variants. Within each group the numbers rise by one
   * per entry, from 2131820630 to 2131820643 for AppCompat and from 2131820644 to 2131820660 for
   * MaterialComponents. These are ids of whole themes, the kind passed to setTheme before content
   * is inflated.
   */
  public static final int Base_Theme_AppCompat = 2131820630;
  public static final int Base_Theme_AppCompat_CompactMenu = 2131820631;
  public static final int Base_Theme_AppCompat_Dialog = 2131820632;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2131820633;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131820634;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131820635;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131820636;
  public static final int Base_Theme_AppCompat_Light = 2131820637;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131820638;
  public static final int Base_Theme_AppCompat_Light_Dialog = 2131820639;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131820640;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131820641;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131820642;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131820643;
  public static final int Base_Theme_MaterialComponents = 2131820644;
  public static final int Base_Theme_MaterialComponents_Bridge = 2131820645;
  public static final int Base_Theme_MaterialComponents_CompactMenu = 2131820646;
  public static final int Base_Theme_MaterialComponents_Dialog = 2131820647;
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131820648;
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131820649;
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131820650;
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131820651;
  public static final int Base_Theme_MaterialComponents_Light = 2131820652;
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131820653;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131820654;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820655;
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131820656;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131820657;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131820658;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820659;
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131820660;
  /**
   * The Base_ThemeOverlay fields carry ids whose names mark overlay styles. They follow straight
   * on from the Base_Theme block, 2131820661 through 2131820669. Like every field here, each one
   * is just an int. Whether a given id works as a full theme or only as an overlay depends on the
   * resource it names, not on anything in this class.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2131820661;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131820662;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2131820663;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131820664;
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131820665;
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131820666;
  public static final int Base_ThemeOverlay_AppCompat_Light = 2131820667;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131820668;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820669;
  /**
   * Names containing V followed by digits are used exactly as they stand, for example
   * Base_V14_Theme_MaterialComponents at 2131820670 through Base_V7_Widget_AppCompat_Toolbar at
   * 2131820700. They form one consecutive run of numbers. Their listing order (V14, V21, V22, V23,
   * V26, V28, then V7) follows the text of the names, not the numeric value of the digits.
   */
  public static final int Base_V14_Theme_MaterialComponents = 2131820670;
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131820671;
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131820672;
  public static final int Base_V14_Theme_MaterialComponents_Light = 2131820673;
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131820674;
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820675;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131820676;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131820677;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820678;
  public static final int Base_V21_Theme_AppCompat = 2131820679;
  public static final int Base_V21_Theme_AppCompat_Dialog = 2131820680;
  public static final int Base_V21_Theme_AppCompat_Light = 2131820681;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131820682;
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131820683;
  public static final int Base_V22_Theme_AppCompat = 2131820684;
  public static final int Base_V22_Theme_AppCompat_Light = 2131820685;
  public static final int Base_V23_Theme_AppCompat = 2131820686;
  public static final int Base_V23_Theme_AppCompat_Light = 2131820687;
  public static final int Base_V26_Theme_AppCompat = 2131820688;
  public static final int Base_V26_Theme_AppCompat_Light = 2131820689;
  public static final int Base_V26_Widget_AppCompat_Toolbar = 2131820690;
  public static final int Base_V28_Theme_AppCompat = 2131820691;
  public static final int Base_V28_Theme_AppCompat_Light = 2131820692;
  public static final int Base_V7_Theme_AppCompat = 2131820693;
  public static final int Base_V7_Theme_AppCompat_Dialog = 2131820694;
  public static final int Base_V7_Theme_AppCompat_Light = 2131820695;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131820696;
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131820697;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131820698;
  public static final int Base_V7_Widget_AppCompat_EditText = 2131820699;
  public static final int Base_V7_Widget_AppCompat_Toolbar = 2131820700;
  /**
   * The Base_Widget fields give ids for widget styles, from action bars and buttons to toolbars,
   * text input layouts and chips, in one run from 2131820701 to 2131820761. A widget style id of
   * this kind is normally applied through a view's style or a defStyleRes argument rather than as
   * an activity theme. The class itself enforces no such split; it only supplies the numbers.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 2131820701;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131820702;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131820703;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131820704;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131820705;
  public static final int Base_Widget_AppCompat_ActionButton = 2131820706;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131820707;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131820708;
  public static final int Base_Widget_AppCompat_ActionMode = 2131820709;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2131820710;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131820711;
  public static final int Base_Widget_AppCompat_Button = 2131820712;
  public static final int Base_Widget_AppCompat_Button_Borderless = 2131820713;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131820714;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131820715;
  public static final int Base_Widget_AppCompat_Button_Colored = 2131820716;
  public static final int Base_Widget_AppCompat_Button_Small = 2131820717;
  public static final int Base_Widget_AppCompat_ButtonBar = 2131820718;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131820719;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131820720;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131820721;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131820722;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131820723;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131820724;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131820725;
  public static final int Base_Widget_AppCompat_EditText = 2131820726;
  public static final int Base_Widget_AppCompat_ImageButton = 2131820727;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2131820728;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131820729;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131820730;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131820731;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131820732;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131820733;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131820734;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131820735;
  public static final int Base_Widget_AppCompat_ListMenuView = 2131820736;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2131820737;
  public static final int Base_Widget_AppCompat_ListView = 2131820738;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2131820739;
  public static final int Base_Widget_AppCompat_ListView_Menu = 2131820740;
  public static final int Base_Widget_AppCompat_PopupMenu = 2131820741;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131820742;
  public static final int Base_Widget_AppCompat_PopupWindow = 2131820743;
  public static final int Base_Widget_AppCompat_ProgressBar = 2131820744;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131820745;
  public static final int Base_Widget_AppCompat_RatingBar = 2131820746;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131820747;
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2131820748;
  public static final int Base_Widget_AppCompat_SearchView = 2131820749;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131820750;
  public static final int Base_Widget_AppCompat_SeekBar = 2131820751;
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131820752;
  public static final int Base_Widget_AppCompat_Spinner = 2131820753;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131820754;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131820755;
  public static final int Base_Widget_AppCompat_Toolbar = 2131820756;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131820757;
  public static final int Base_Widget_Design_TabLayout = 2131820758;
  public static final int Base_Widget_MaterialComponents_Chip = 2131820759;
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131820760;
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131820761;
  /**
   * From here the listing moves past the Base_ prefix to app-level names such as
   * BlackTitleTextAppearance, BusyIndicator, the CardView trio and the Crop family. Their numbers
   * continue the same run from 2131820762 upward. Because the fields are compile-time constants,
   * code elsewhere that uses one of them carries the number itself. Changing a value here only
   * reaches that code once it is compiled again.
   */
  public static final int BlackTitleTextAppearance = 2131820762;
  public static final int BusyIndicator = 2131820763;
  public static final int CardView = 2131820764;
  public static final int CardView_Dark = 2131820765;
  public static final int CardView_Light = 2131820766;
  public static final int Crop = 2131820767;
  public static final int Crop_ActionButton = 2131820768;
  public static final int Crop_ActionButtonText = 2131820769;
  public static final int Crop_ActionButtonText_Cancel = 2131820770;
  public static final int Crop_ActionButtonText_Done = 2131820771;
  public static final int Crop_DoneCancelBar = 2131820772;
  public static final int CustomActionModeStyle = 2131820773;
  /**
   * CustomAppTheme and its three CustomNoActionBar variants hold four consecutive ids, 2131820774
   * through 2131820777. As with the AppTheme pairs, the longer names are separate styles with
   * their own numbers, not aliases of CustomAppTheme. Picking
   * CustomAppTheme_CustomNoActionBar_RedPacket instead of CustomAppTheme changes which resource
   * gets applied.
   */
  public static final int CustomAppTheme = 2131820774;
  public static final int CustomAppTheme_CustomNoActionBar = 2131820775;
  public static final int CustomAppTheme_CustomNoActionBar_RedPacket = 2131820776;
  public static final int CustomAppTheme_CustomNoActionBar_TranslucentStatusBar = 2131820777;
  public static final int CustomCheckBoxTheme = 2131820778;
  public static final int CustomToolbarTheme = 2131820779;
  public static final int DarkTheme = 2131820780;
  public static final int DefaultSubtitleTextAppearance = 2131820781;
  public static final int DefaultTitleTextAppearance = 2131820782;
  public static final int DialogAnimTheme = 2131820783;
  /**
   * Between FragmentDialogAudioRecordConfirm at 2131820784 and LoginAuthTheme at 2131820797 no
   * field in this class holds any of the twelve numbers 2131820785 through 2131820796. The same
   * holds for 2131820798, between LoginAuthTheme and MultipleImageSelectTheme at 2131820799. These
   * jumps don't matter to callers that use the field names. They only matter to code that tries to
   * step through the numbers.
   */
  public static final int FragmentDialogAudioRecordConfirm = 2131820784;
  public static final int LoginAuthTheme = 2131820797;
  public static final int MultipleImageSelectTheme = 2131820799;
  public static final int MyAccountTheme = 2131820800;
  /**
   * The Platform_ fields run from 2131820801 to 2131820814 with no jumps. They cover AppCompat,
   * MaterialComponents, ThemeOverlay and two groups whose names carry V21 and V25. Like every
   * constant here, each resolves to a style only through Android's resource lookup at run time.
   * The int by itself holds no style data.
   */
  public static final int Platform_AppCompat = 2131820801;
  public static final int Platform_AppCompat_Light = 2131820802;
  public static final int Platform_MaterialComponents = 2131820803;
  public static final int Platform_MaterialComponents_Dialog = 2131820804;
  public static final int Platform_MaterialComponents_Light = 2131820805;
  public static final int Platform_MaterialComponents_Light_Dialog = 2131820806;
  public static final int Platform_ThemeOverlay_AppCompat = 2131820807;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131820808;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2131820809;
  public static final int Platform_V21_AppCompat = 2131820810;
  public static final int Platform_V21_AppCompat_Light = 2131820811;
  public static final int Platform_V25_AppCompat = 2131820812;
  public static final int Platform_V25_AppCompat_Light = 2131820813;
  public static final int Platform_Widget_AppCompat_Spinner = 2131820814;
  /**
   * RedAppTheme, ResultButton and the RtlOverlay and RtlUnderlay groups continue the sequence from
   * 2131820815 to 2131820833 one step at a time. The Rtl fields are ids for small layout pieces
   * such as popup menu items, dialog title icons and search drop-down parts. A field existing here
   * only means the resource has an id. It says nothing about whether any code reads it.
   */
  public static final int RedAppTheme = 2131820815;
  public static final int ResultButton = 2131820816;
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131820817;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131820818;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131820819;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131820820;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131820821;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131820822;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131820823;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131820824;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131820825;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131820826;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131820827;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131820828;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131820829;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131820830;
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131820831;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131820832;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131820833;
  /**
   * ShareButton is 2131820834 and SingleActivityStyle, next in the listing, is 2131820836. No
   * field in this class holds 2131820835. SubTitleAppearance, TabLayout and
   * TabLayoutTextAppearance then continue by single steps to 2131820839, just before the
   * TextAppearance run begins.
   */
  public static final int ShareButton = 2131820834;
  public static final int SingleActivityStyle = 2131820836;
  public static final int SubTitleAppearance = 2131820837;
  public static final int TabLayout = 2131820838;
  public static final int TabLayoutTextAppearance = 2131820839;
  /**
   * The TextAppearance fields form the largest single family, running without a break from
   * 2131820840 to 2131820924. They hold ids for text styles: body, caption, display, headline,
   * menu, tooltip and widget-specific appearances from the AppCompat, Compat, Design and
   * MaterialComponents groups. A text appearance id is the kind of value passed to
   * TextView.setTextAppearance. Passing a full theme id there would apply whatever text attributes
   * that theme happens to define.
   */
  public static final int TextAppearance_AppCompat = 2131820840;
  public static final int TextAppearance_AppCompat_Body1 = 2131820841;
  public static final int TextAppearance_AppCompat_Body2 = 2131820842;
  public static final int TextAppearance_AppCompat_Button = 2131820843;
  public static final int TextAppearance_AppCompat_Caption = 2131820844;
  public static final int TextAppearance_AppCompat_Display1 = 2131820845;
  public static final int TextAppearance_AppCompat_Display2 = 2131820846;
  public static final int TextAppearance_AppCompat_Display3 = 2131820847;
  public static final int TextAppearance_AppCompat_Display4 = 2131820848;
  public static final int TextAppearance_AppCompat_Headline = 2131820849;
  public static final int TextAppearance_AppCompat_Inverse = 2131820850;
  public static final int TextAppearance_AppCompat_Large = 2131820851;
  public static final int TextAppearance_AppCompat_Large_Inverse = 2131820852;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131820853;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131820854;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131820855;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131820856;
  public static final int TextAppearance_AppCompat_Medium = 2131820857;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2131820858;
  public static final int TextAppearance_AppCompat_Menu = 2131820859;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131820860;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2131820861;
  public static final int TextAppearance_AppCompat_Small = 2131820862;
  public static final int TextAppearance_AppCompat_Small_Inverse = 2131820863;
  public static final int TextAppearance_AppCompat_Subhead = 2131820864;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131820865;
  public static final int TextAppearance_AppCompat_Title = 2131820866;
  public static final int TextAppearance_AppCompat_Title_Inverse = 2131820867;
  public static final int TextAppearance_AppCompat_Tooltip = 2131820868;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131820869;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131820870;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131820871;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131820872;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131820873;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131820874;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131820875;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131820876;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131820877;
  public static final int TextAppearance_AppCompat_Widget_Button = 2131820878;
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131820879;
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131820880;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131820881;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131820882;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131820883;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131820884;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131820885;
  public static final int TextAppearance_AppCompat_Widget_Switch = 2131820886;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131820887;
  /**
   * The TextAppearance_Compat_Notification entries come in matching pairs, a plain one and one
   * ending in _Media, such as TextAppearance_Compat_Notification_Time at 2131820894 and
   * TextAppearance_Compat_Notification_Time_Media at 2131820895. Each name in a pair has its own
   * id. Code that picks a notification text style has to choose the variant explicitly by field,
   * because nothing here links the two.
   */
  public static final int TextAppearance_Compat_Notification = 2131820888;
  public static final int TextAppearance_Compat_Notification_Info = 2131820889;
  public static final int TextAppearance_Compat_Notification_Info_Media = 2131820890;
  public static final int TextAppearance_Compat_Notification_Line2 = 2131820891;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820892;
  public static final int TextAppearance_Compat_Notification_Media = 2131820893;
  public static final int TextAppearance_Compat_Notification_Time = 2131820894;
  public static final int TextAppearance_Compat_Notification_Time_Media = 2131820895;
  public static final int TextAppearance_Compat_Notification_Title = 2131820896;
  public static final int TextAppearance_Compat_Notification_Title_Media = 2131820897;
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131820898;
  public static final int TextAppearance_Design_Counter = 2131820899;
  public static final int TextAppearance_Design_Counter_Overflow = 2131820900;
  public static final int TextAppearance_Design_Error = 2131820901;
  public static final int TextAppearance_Design_HelperText = 2131820902;
  public static final int TextAppearance_Design_Hint = 2131820903;
  public static final int TextAppearance_Design_Snackbar_Message = 2131820904;
  public static final int TextAppearance_Design_Tab = 2131820905;
  public static final int TextAppearance_MaterialComponents_Body1 = 2131820906;
  public static final int TextAppearance_MaterialComponents_Body2 = 2131820907;
  public static final int TextAppearance_MaterialComponents_Button = 2131820908;
  public static final int TextAppearance_MaterialComponents_Caption = 2131820909;
  public static final int TextAppearance_MaterialComponents_Chip = 2131820910;
  public static final int TextAppearance_MaterialComponents_Headline1 = 2131820911;
  public static final int TextAppearance_MaterialComponents_Headline2 = 2131820912;
  public static final int TextAppearance_MaterialComponents_Headline3 = 2131820913;
  public static final int TextAppearance_MaterialComponents_Headline4 = 2131820914;
  public static final int TextAppearance_MaterialComponents_Headline5 = 2131820915;
  public static final int TextAppearance_MaterialComponents_Headline6 = 2131820916;
  public static final int TextAppearance_MaterialComponents_Overline = 2131820917;
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131820918;
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131820919;
  public static final int TextAppearance_MaterialComponents_Tab = 2131820920;
  public static final int TextAppearance_Title = 2131820921;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131820922;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131820923;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131820924;
  /**
   * The Theme_ fields, from 2131820925 to 2131820973, hold ids for full themes in the AppCompat,
   * Design and MaterialComponents families, including DayNight, Dialog, NoActionBar and Bridge
   * variants. Theme ids are normally applied to a Context or an activity before it inflates its
   * views. Switching the id passed there is how code picks one of these themes.
   */
  public static final int Theme_AppCompat = 2131820925;
  public static final int Theme_AppCompat_CompactMenu = 2131820926;
  public static final int Theme_AppCompat_DayNight = 2131820927;
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131820928;
  public static final int Theme_AppCompat_DayNight_Dialog = 2131820929;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131820930;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131820931;
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131820932;
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2131820933;
  public static final int Theme_AppCompat_Dialog = 2131820934;
  public static final int Theme_AppCompat_Dialog_Alert = 2131820935;
  public static final int Theme_AppCompat_Dialog_MinWidth = 2131820936;
  public static final int Theme_AppCompat_DialogWhenLarge = 2131820937;
  public static final int Theme_AppCompat_Light = 2131820938;
  public static final int Theme_AppCompat_Light_DarkActionBar = 2131820939;
  public static final int Theme_AppCompat_Light_Dialog = 2131820940;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2131820941;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131820942;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131820943;
  public static final int Theme_AppCompat_Light_NoActionBar = 2131820944;
  public static final int Theme_AppCompat_NoActionBar = 2131820945;
  public static final int Theme_Design = 2131820946;
  public static final int Theme_Design_BottomSheetDialog = 2131820947;
  public static final int Theme_Design_Light = 2131820948;
  public static final int Theme_Design_Light_BottomSheetDialog = 2131820949;
  public static final int Theme_Design_Light_NoActionBar = 2131820950;
  public static final int Theme_Design_NoActionBar = 2131820951;
  public static final int Theme_MaterialComponents = 2131820952;
  public static final int Theme_MaterialComponents_BottomSheetDialog = 2131820953;
  public static final int Theme_MaterialComponents_Bridge = 2131820954;
  public static final int Theme_MaterialComponents_CompactMenu = 2131820955;
  public static final int Theme_MaterialComponents_Dialog = 2131820956;
  public static final int Theme_MaterialComponents_Dialog_Alert = 2131820957;
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131820958;
  public static final int Theme_MaterialComponents_DialogWhenLarge = 2131820959;
  public static final int Theme_MaterialComponents_Light = 2131820960;
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131820961;
  public static final int Theme_MaterialComponents_Light_Bridge = 2131820962;
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131820963;
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131820964;
  public static final int Theme_MaterialComponents_Light_Dialog = 2131820965;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131820966;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131820967;
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131820968;
  public static final int Theme_MaterialComponents_Light_NoActionBar = 2131820969;
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131820970;
  public static final int Theme_MaterialComponents_NoActionBar = 2131820971;
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131820972;
  /**
   * Theme_private sits last in the Theme_ run at 2131820973, directly before
   * ThemeOverlay_AppCompat at 2131820974. Its name is used exactly as written. Like the others, it
   * is a public constant, so any code that can see this class can read it.
   */
  public static final int Theme_private = 2131820973;
  /**
   * The ThemeOverlay fields run from 2131820974 to 2131820992. They include five TextInputEditText
   * overlay ids that differ only in their FilledBox, OutlinedBox and Dense suffixes, numbered
   * 2131820988 through 2131820992. Mixing up neighbours such as FilledBox and FilledBox_Dense
   * compiles without complaint, because both are plain ints. The mistake only shows at run time,
   * as a different look.
   */
  public static final int ThemeOverlay_AppCompat = 2131820974;
  public static final int ThemeOverlay_AppCompat_ActionBar = 2131820975;
  public static final int ThemeOverlay_AppCompat_Dark = 2131820976;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131820977;
  public static final int ThemeOverlay_AppCompat_Dialog = 2131820978;
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131820979;
  public static final int ThemeOverlay_AppCompat_Light = 2131820980;
  public static final int ThemeOverlay_MaterialComponents = 2131820981;
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131820982;
  public static final int ThemeOverlay_MaterialComponents_Dark = 2131820983;
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131820984;
  public static final int ThemeOverlay_MaterialComponents_Dialog = 2131820985;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131820986;
  public static final int ThemeOverlay_MaterialComponents_Light = 2131820987;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131820988;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131820989;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131820990;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131820991;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131820992;
  /**
   * TitleAppearance, Toolbar_SubTitleText and Toolbar_TitleText hold 2131820993 to 2131820995.
   * TranslucentStatusBar_WhiteAppTheme_NoActionBar is 2131820997 and WhiteAppTheme_NoActionBar is
   * 2131820999. No field here holds 2131820996 or 2131820998. Both of these long names differ from
   * ActivityDialog_TranslucentStatusBar_WhiteAppTheme_NoActionBar near the top of the class, so
   * three distinct ids share the WhiteAppTheme_NoActionBar ending.
   */
  public static final int TitleAppearance = 2131820993;
  public static final int Toolbar_SubTitleText = 2131820994;
  public static final int Toolbar_TitleText = 2131820995;
  public static final int TranslucentStatusBar_WhiteAppTheme_NoActionBar = 2131820997;
  public static final int WhiteAppTheme_NoActionBar = 2131820999;
  /**
   * The Widget_ fields hold ids for individual view styles and start at 2131821000. For many of
   * them a Base_Widget field of similar name exists with a different id.
   * Widget_AppCompat_ActionBar is 2131821000, while Base_Widget_AppCompat_ActionBar is 2131820701.
   * The two numbers are not interchangeable. Each names its own resource.
   */
  public static final int Widget_AppCompat_ActionBar = 2131821000;
  public static final int Widget_AppCompat_ActionBar_Solid = 2131821001;
  public static final int Widget_AppCompat_ActionBar_TabBar = 2131821002;
  public static final int Widget_AppCompat_ActionBar_TabText = 2131821003;
  public static final int Widget_AppCompat_ActionBar_TabView = 2131821004;
  public static final int Widget_AppCompat_ActionButton = 2131821005;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2131821006;
  public static final int Widget_AppCompat_ActionButton_Overflow = 2131821007;
  public static final int Widget_AppCompat_ActionMode = 2131821008;
  public static final int Widget_AppCompat_ActivityChooserView = 2131821009;
  public static final int Widget_AppCompat_AutoCompleteTextView = 2131821010;
  public static final int Widget_AppCompat_Button = 2131821011;
  public static final int Widget_AppCompat_Button_Borderless = 2131821012;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2131821013;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131821014;
  public static final int Widget_AppCompat_Button_Colored = 2131821015;
  public static final int Widget_AppCompat_Button_Small = 2131821016;
  public static final int Widget_AppCompat_ButtonBar = 2131821017;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131821018;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131821019;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131821020;
  public static final int Widget_AppCompat_CompoundButton_Switch = 2131821021;
  public static final int Widget_AppCompat_DrawerArrowToggle = 2131821022;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2131821023;
  public static final int Widget_AppCompat_EditText = 2131821024;
  public static final int Widget_AppCompat_ImageButton = 2131821025;
  public static final int Widget_AppCompat_Light_ActionBar = 2131821026;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131821027;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131821028;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131821029;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131821030;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131821031;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131821032;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131821033;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131821034;
  public static final int Widget_AppCompat_Light_ActionButton = 2131821035;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131821036;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131821037;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131821038;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2131821039;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131821040;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131821041;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2131821042;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2131821043;
  public static final int Widget_AppCompat_Light_PopupMenu = 2131821044;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131821045;
  public static final int Widget_AppCompat_Light_SearchView = 2131821046;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131821047;
  public static final int Widget_AppCompat_ListMenuView = 2131821048;
  public static final int Widget_AppCompat_ListPopupWindow = 2131821049;
  public static final int Widget_AppCompat_ListView = 2131821050;
  public static final int Widget_AppCompat_ListView_DropDown = 2131821051;
  public static final int Widget_AppCompat_ListView_Menu = 2131821052;
  public static final int Widget_AppCompat_PopupMenu = 2131821053;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2131821054;
  public static final int Widget_AppCompat_PopupWindow = 2131821055;
  public static final int Widget_AppCompat_ProgressBar = 2131821056;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131821057;
  public static final int Widget_AppCompat_RatingBar = 2131821058;
  public static final int Widget_AppCompat_RatingBar_Indicator = 2131821059;
  public static final int Widget_AppCompat_RatingBar_Small = 2131821060;
  public static final int Widget_AppCompat_SearchView = 2131821061;
  public static final int Widget_AppCompat_SearchView_ActionBar = 2131821062;
  public static final int Widget_AppCompat_SeekBar = 2131821063;
  public static final int Widget_AppCompat_SeekBar_Discrete = 2131821064;
  public static final int Widget_AppCompat_Spinner = 2131821065;
  public static final int Widget_AppCompat_Spinner_DropDown = 2131821066;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131821067;
  public static final int Widget_AppCompat_Spinner_Underlined = 2131821068;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2131821069;
  public static final int Widget_AppCompat_Toolbar = 2131821070;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131821071;
  /**
   * After Widget_Design_TextInputLayout at 2131821083 the next field,
   * Widget_MaterialComponents_BottomAppBar, is 2131821086. No field here holds 2131821084 or
   * 2131821085. From BottomAppBar the MaterialComponents widget ids then rise by one each, through
   * Widget_MaterialComponents_Toolbar at 2131821121 and Widget_Support_CoordinatorLayout at
   * 2131821122.
   */
  public static final int Widget_Compat_NotificationActionContainer = 2131821072;
  public static final int Widget_Compat_NotificationActionText = 2131821073;
  public static final int Widget_Design_AppBarLayout = 2131821074;
  public static final int Widget_Design_BottomNavigationView = 2131821075;
  public static final int Widget_Design_BottomSheet_Modal = 2131821076;
  public static final int Widget_Design_CollapsingToolbar = 2131821077;
  public static final int Widget_Design_FloatingActionButton = 2131821078;
  public static final int Widget_Design_NavigationView = 2131821079;
  public static final int Widget_Design_ScrimInsetsFrameLayout = 2131821080;
  public static final int Widget_Design_Snackbar = 2131821081;
  public static final int Widget_Design_TabLayout = 2131821082;
  public static final int Widget_Design_TextInputLayout = 2131821083;
  public static final int Widget_MaterialComponents_BottomAppBar = 2131821086;
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131821087;
  public static final int Widget_MaterialComponents_BottomNavigationView = 2131821088;
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131821089;
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131821090;
  public static final int Widget_MaterialComponents_Button = 2131821091;
  public static final int Widget_MaterialComponents_Button_Icon = 2131821092;
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131821093;
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131821094;
  public static final int Widget_MaterialComponents_Button_TextButton = 2131821095;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131821096;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131821097;
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131821098;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131821099;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131821100;
  public static final int Widget_MaterialComponents_CardView = 2131821101;
  public static final int Widget_MaterialComponents_Chip_Action = 2131821102;
  public static final int Widget_MaterialComponents_Chip_Choice = 2131821103;
  public static final int Widget_MaterialComponents_Chip_Entry = 2131821104;
  public static final int Widget_MaterialComponents_Chip_Filter = 2131821105;
  public static final int Widget_MaterialComponents_ChipGroup = 2131821106;
  public static final int Widget_MaterialComponents_FloatingActionButton = 2131821107;
  public static final int Widget_MaterialComponents_NavigationView = 2131821108;
  public static final int Widget_MaterialComponents_Snackbar = 2131821109;
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131821110;
  public static final int Widget_MaterialComponents_TabLayout = 2131821111;
  public static final int Widget_MaterialComponents_TabLayout_Colored = 2131821112;
  /**
   * The eight TextInputEditText and TextInputLayout fields here cover every combination of
   * FilledBox or OutlinedBox, with or without Dense, for both the edit text and the layout. Their
   * ids run from 2131821113 to 2131821120. The EditText ids style the inner field and the Layout
   * ids style the surrounding container, so choosing one of each keeps the two pieces consistent.
   */
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131821113;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131821114;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131821115;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131821116;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131821117;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131821118;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131821119;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131821120;
  public static final int Widget_MaterialComponents_Toolbar = 2131821121;
  public static final int Widget_Support_CoordinatorLayout = 2131821122;
  /**
   * XXRedPackTheme and XXRedPackToolBar_AppBarOverlay are used exactly as named and hold
   * 2131821124 and 2131821125. No field here holds 2131821123, between
   * Widget_Support_CoordinatorLayout and XXRedPackTheme. These two are the last fields whose names
   * begin with an uppercase letter before the lowercase names that follow.
   */
  public static final int XXRedPackTheme = 2131821124;
  public static final int XXRedPackToolBar_AppBarOverlay = 2131821125;
  /**
   * The remaining fields have lowercase names such as blue_bottom_line_edit_text_style and
   * dialog_default_style. Those underscores are probably part of the resource name, but a field
   * name alone can't prove that. Their ids skip in places: edit_text_style is 2131821135 and
   * grid_view is 2131821137, then horizontal_light_thin_divider is 2131821139 and list_view is
   * 2131821143.
   */
  public static final int blue_bottom_line_edit_text_style = 2131821127;
  public static final int custom_dialog_message_text_style = 2131821128;
  public static final int dialog_button_text_style = 2131821129;
  public static final int dialog_default_style = 2131821130;
  public static final int dialog_message_text_style = 2131821131;
  public static final int dialog_title_text_style = 2131821132;
  public static final int easy_dialog_edit_text_style = 2131821133;
  public static final int easy_dialog_style = 2131821134;
  public static final int edit_text_style = 2131821135;
  public static final int grid_view = 2131821137;
  public static final int horizontal_deep_thick_divider = 2131821138;
  public static final int horizontal_light_thin_divider = 2131821139;
  public static final int list_view = 2131821143;
  public static final int myToolbarNavigationButtonStyle = 2131821144;
  public static final int recycler_view = 2131821145;
  public static final int scroll_view = 2131821146;
  /**
   * sdk_share_dialog is 2131821147 and transTheme is 2131821161. No field in this class holds any
   * of the thirteen numbers in between. windowAnimationStyle and windowAnimationStyle_translucent
   * then close the listing at 2131821163 and 2131821164. The second is the highest id here, and
   * 2131821162 is not held by any field.
   */
  public static final int sdk_share_dialog = 2131821147;
  public static final int transTheme = 2131821161;
  public static final int windowAnimationStyle = 2131821163;
  public static final int windowAnimationStyle_translucent = 2131821164;

  static {
    // This assignment gives AppDialog its only value, 2131820555. That number sits between
    // AnimationActivity at 2131820554 and AppTheme at 2131820556. Because AppDialog is a blank
    // final, Java requires exactly one assignment here, and the field reads as 0 only inside the
    // class's own initialization before this line runs. Other classes read the field at run time
    // instead of carrying a copy of the number. So a change to this line reaches them without
    // recompiling them, unlike a change to any literal-initialized field above.
    AppDialog = 2131820555;
  }
}
