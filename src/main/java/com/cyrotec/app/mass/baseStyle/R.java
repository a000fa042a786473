package com.cyrotec.app.mass.baseStyle;

public final class R {
	public static final class styleable {
		public static final int[] AutofitTextView = { 838926453, 838926462, 838926478 };
		public static final int AutofitTextView_minTextSize = 0;
		public static final int AutofitTextView_precision = 1;
		public static final int AutofitTextView_sizeToFit = 2;
		public static final int[] BubbleImageView = { 838926376, 838926377, 838926378, 838926379, 838926380, 838926381 };
		public static final int BubbleImageView_bubble_angle = 0;
		public static final int BubbleImageView_bubble_arrowHeight = 1;
		public static final int BubbleImageView_bubble_arrowLocation = 2;
		public static final int BubbleImageView_bubble_arrowOffset = 3;
		public static final int BubbleImageView_bubble_arrowTop = 4;
		public static final int BubbleImageView_bubble_arrowWidth = 5;
		public static final int[] BusinessUserTypeFilterView = { 838926398 };
		public static final int BusinessUserTypeFilterView_filter_type = 0;
		public static final int[] BusinessUserTypesView = { 838926501 };
		public static final int BusinessUserTypesView_viewtype = 0;
		public static final int[] CircleImageView = { 838926342, 838926343, 838926344 };
		public static final int CircleImageView_border_color = 0;
		public static final int CircleImageView_border_overlay = 1;
		public static final int CircleImageView_border_width = 2;
		public static final int[] CommonEmptyView = { 604766210, 604766211, 604766212, 604766213, 604766214, 604766215 };
		public static final int CommonEmptyView_empty_button = 0;
		public static final int CommonEmptyView_empty_desc = 1;
		public static final int CommonEmptyView_empty_image = 2;
		public static final int CommonEmptyView_empty_link = 3;
		public static final int CommonEmptyView_empty_style = 4;
		public static final int CommonEmptyView_empty_title = 5;
		public static final int[] FilterItemView = { 838926396, 838926397 };
		public static final int FilterItemView_filter_content = 0;
		public static final int FilterItemView_filter_title = 1;
		public static final int[] FlowLayout = { 838926392, 838926404, 838926457, 838926500 };
		public static final int FlowLayout_debugDraw = 0;
		public static final int FlowLayout_horizontalSpacing = 1;
		public static final int FlowLayout_orientation = 2;
		public static final int FlowLayout_verticalSpacing = 3;
		public static final int[] FlowLayout_LayoutParams = { 838926410, 838926411, 838926412 };
		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
		public static final int FlowLayout_LayoutParams_layout_newLine = 1;
		public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
		public static final int[] FourButton = { 838926360, 838926361, 838926362, 838926363, 838926364, 838926365, 838926366, 838926367, 838926368, 838926369, 838926370, 838926371, 838926372, 838926373, 838926374, 838926375, 838926481 };
		public static final int FourButton_btn_1_background = 0;
		public static final int FourButton_btn_1_icon = 1;
		public static final int FourButton_btn_1_text = 2;
		public static final int FourButton_btn_1_textColor = 3;
		public static final int FourButton_btn_2_background = 4;
		public static final int FourButton_btn_2_icon = 5;
		public static final int FourButton_btn_2_text = 6;
		public static final int FourButton_btn_2_textColor = 7;
		public static final int FourButton_btn_3_background = 8;
		public static final int FourButton_btn_3_icon = 9;
		public static final int FourButton_btn_3_text = 10;
		public static final int FourButton_btn_3_textColor = 11;
		public static final int FourButton_btn_4_background = 12;
		public static final int FourButton_btn_4_icon = 13;
		public static final int FourButton_btn_4_text = 14;
		public static final int FourButton_btn_4_textColor = 15;
		public static final int FourButton_style_mode = 16;
		public static final int[] MaterialEditText = { 838926422, 838926423, 838926424, 838926425, 838926426, 838926427, 838926428, 838926429, 838926430, 838926431, 838926432, 838926433, 838926434, 838926435, 838926436, 838926437, 838926438, 838926439, 838926440, 838926441, 838926442, 838926443, 838926444, 838926445, 838926446, 838926447, 838926448, 838926449, 838926450, 838926451, 838926452 };
		public static final int MaterialEditText_met_accentTypeface = 0;
		public static final int MaterialEditText_met_autoValidate = 1;
		public static final int MaterialEditText_met_baseColor = 2;
		public static final int MaterialEditText_met_bottomTextSize = 3;
		public static final int MaterialEditText_met_checkCharactersCountAtBeginning = 4;
		public static final int MaterialEditText_met_clearButton = 5;
		public static final int MaterialEditText_met_errorColor = 6;
		public static final int MaterialEditText_met_floatingLabel = 7;
		public static final int MaterialEditText_met_floatingLabelAlwaysShown = 8;
		public static final int MaterialEditText_met_floatingLabelAnimating = 9;
		public static final int MaterialEditText_met_floatingLabelPadding = 10;
		public static final int MaterialEditText_met_floatingLabelText = 11;
		public static final int MaterialEditText_met_floatingLabelTextColor = 12;
		public static final int MaterialEditText_met_floatingLabelTextSize = 13;
		public static final int MaterialEditText_met_helperText = 14;
		public static final int MaterialEditText_met_helperTextAlwaysShown = 15;
		public static final int MaterialEditText_met_helperTextColor = 16;
		public static final int MaterialEditText_met_hideUnderline = 17;
		public static final int MaterialEditText_met_iconLeft = 18;
		public static final int MaterialEditText_met_iconPadding = 19;
		public static final int MaterialEditText_met_iconRight = 20;
		public static final int MaterialEditText_met_maxCharacters = 21;
		public static final int MaterialEditText_met_minBottomTextLines = 22;
		public static final int MaterialEditText_met_minCharacters = 23;
		public static final int MaterialEditText_met_primaryColor = 24;
		public static final int MaterialEditText_met_singleLineEllipsis = 25;
		public static final int MaterialEditText_met_textColor = 26;
		public static final int MaterialEditText_met_textColorHint = 27;
		public static final int MaterialEditText_met_typeface = 28;
		public static final int MaterialEditText_met_underlineColor = 29;
		public static final int MaterialEditText_met_validateOnFocusLost = 30;
		public static final int[] NewCategoryView = { 838926406, 838926479 };
		public static final int NewCategoryView_isOnlyThree = 0;
		public static final int NewCategoryView_source = 1;
		public static final int[] PagerSlidingTabStrip = { 838926463, 838926464, 838926465, 838926466, 838926467, 838926468, 838926469, 838926470, 838926471, 838926472, 838926473, 838926474 };
		public static final int PagerSlidingTabStrip_pstsDividerColor = 0;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 6;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;
		public static final int PagerSlidingTabStrip_pstsUnreadMsgBackground = 11;
		public static final int[] Panel = { 838926339, 838926389, 838926390, 838926403, 838926418, 838926456, 838926461, 838926502 };
		public static final int Panel_animationDuration = 0;
		public static final int Panel_closedHandle = 1;
		public static final int Panel_content = 2;
		public static final int Panel_handle = 3;
		public static final int Panel_linearFlying = 4;
		public static final int Panel_openedHandle = 5;
		public static final int Panel_position = 6;
		public static final int Panel_weight = 7;
		public static final int[] ParallaxScroll = { 838926338, 838926388, 838926405, 838926458, 838926459 };
		public static final int ParallaxScroll_alpha_factor = 0;
		public static final int ParallaxScroll_circular_parallax = 1;
		public static final int ParallaxScroll_inner_parallax_factor = 2;
		public static final int ParallaxScroll_parallax_factor = 3;
		public static final int ParallaxScroll_parallax_views_num = 4;
		public static final int[] ParallaxScrollView = { 838926460 };
		public static final int ParallaxScrollView_parallexOffset = 0;
		public static final int[] RoundCornerImageView = { 838926340, 838926391, 838926394 };
		public static final int RoundCornerImageView_autofitRadius = 0;
		public static final int RoundCornerImageView_cornerRadius = 1;
		public static final int RoundCornerImageView_desaturateOnPress = 2;
		public static final int[] RoundProgressBar = { 838926419, 838926420, 838926454, 838926455, 838926475, 838926476, 838926477, 838926480, 838926495, 838926496, 838926497 };
		public static final int RoundProgressBar_marginTop = 0;
		public static final int RoundProgressBar_max = 1;
		public static final int RoundProgressBar_numColor = 2;
		public static final int RoundProgressBar_numSize = 3;
		public static final int RoundProgressBar_roundColor = 4;
		public static final int RoundProgressBar_roundProgressColor = 5;
		public static final int RoundProgressBar_roundWidth = 6;
		public static final int RoundProgressBar_style = 7;
		public static final int RoundProgressBar_textColor = 8;
		public static final int RoundProgressBar_textIsDisplayable = 9;
		public static final int RoundProgressBar_textSize = 10;
		public static final int[] SupplyAdRelatedFieldView = { 838926383, 838926384, 838926385, 838926386, 838926387, 838926413, 838926414, 838926415, 838926416, 838926417 };
		public static final int SupplyAdRelatedFieldView_centerDescription = 0;
		public static final int SupplyAdRelatedFieldView_centerDrawableft = 1;
		public static final int SupplyAdRelatedFieldView_centerDrawablepadding = 2;
		public static final int SupplyAdRelatedFieldView_centerTextColor = 3;
		public static final int SupplyAdRelatedFieldView_centerTextSize = 4;
		public static final int SupplyAdRelatedFieldView_leftDescription = 5;
		public static final int SupplyAdRelatedFieldView_leftDrawableLeft = 6;
		public static final int SupplyAdRelatedFieldView_leftDrawablepadding = 7;
		public static final int SupplyAdRelatedFieldView_leftTextColor = 8;
		public static final int SupplyAdRelatedFieldView_leftTextSize = 9;
		public static final int[] SwipeListView = { 838926483, 838926484, 838926485, 838926486, 838926487, 838926488, 838926489, 838926490, 838926491, 838926492, 838926493, 838926494 };
		public static final int SwipeListView_swipeActionLeft = 0;
		public static final int SwipeListView_swipeActionRight = 1;
		public static final int SwipeListView_swipeAnimationTime = 2;
		public static final int SwipeListView_swipeBackView = 3;
		public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
		public static final int SwipeListView_swipeDrawableChecked = 5;
		public static final int SwipeListView_swipeDrawableUnchecked = 6;
		public static final int SwipeListView_swipeFrontView = 7;
		public static final int SwipeListView_swipeMode = 8;
		public static final int SwipeListView_swipeOffsetLeft = 9;
		public static final int SwipeListView_swipeOffsetRight = 10;
		public static final int SwipeListView_swipeOpenOnLongPress = 11;
		public static final int[] ThreeButton = { 838926345, 838926346, 838926347, 838926348, 838926349, 838926350, 838926351, 838926352, 838926353, 838926354, 838926355, 838926356, 838926357, 838926358, 838926359 };
		public static final int ThreeButton_btn1_background = 0;
		public static final int ThreeButton_btn1_icon = 1;
		public static final int ThreeButton_btn1_text = 2;
		public static final int ThreeButton_btn1_text_color = 3;
		public static final int ThreeButton_btn1_text_size = 4;
		public static final int ThreeButton_btn2_background = 5;
		public static final int ThreeButton_btn2_icon = 6;
		public static final int ThreeButton_btn2_text = 7;
		public static final int ThreeButton_btn2_text_color = 8;
		public static final int ThreeButton_btn2_text_size = 9;
		public static final int ThreeButton_btn3_background = 10;
		public static final int ThreeButton_btn3_icon = 11;
		public static final int ThreeButton_btn3_text = 12;
		public static final int ThreeButton_btn3_text_color = 13;
		public static final int ThreeButton_btn3_text_size = 14;
		public static final int[] TitleBar = { 838926336, 838926382, 838926482, 838926498 };
		public static final int TitleBar_action = 0;
		public static final int TitleBar_buttonText = 1;
		public static final int TitleBar_subTitle = 2;
		public static final int TitleBar_titleText = 3;
		public static final int[] category_view = { 838926393, 838926395, 838926399, 838926400, 838926401, 838926402, 838926407, 838926409 };
		public static final int category_view_default_displayed_rows = 0;
		public static final int category_view_enables_corner_radius = 1;
		public static final int category_view_grid_horizontal_spacing = 2;
		public static final int category_view_grid_vertical_spacing = 3;
		public static final int category_view_grid_view_background = 4;
		public static final int category_view_grid_view_num_columns = 5;
		public static final int category_view_is_setting_main_categories = 6;
		public static final int category_view_item_text_size = 7;
		public static final int[] city_choose_view = { 838926408, 838926499 };
		public static final int city_choose_view_is_show_markets = 0;
		public static final int city_choose_view_used_scene = 1;
		public static final int[] square_imageview = { 838926341 };
		public static final int square_imageview_base_on = 0;
		public static final int[] upload_pic_view = { 838926337, 838926421 };
		public static final int upload_pic_view_add_pic_drawable = 0;
		public static final int upload_pic_view_max_count = 1;
		private styleable() {
		}
	}

	public static final class style {
		public static final int AlertDialog = 0x240a0000;
		public static final int AnimationActivity = 0x240a0001;
		public static final int AppTheme = 0x240a0002;
		public static final int CategoryViewItemText = 0x240a0003;
		public static final int Dialog = 0x240a0004;
		public static final int EditText = 0x240a0005;
		public static final int GridView = 0x240a0006;
		public static final int ListView = 0x240a0007;
		public static final int ScrollView = 0x240a0008;
		public static final int StyleProgressBarMini = 0x240a0009;
		public static final int TextView = 0x240a000a;
		public static final int bo_1_v5 = 0x240a000b;
		public static final int bo_3 = 0x240a000c;
		public static final int btn_1 = 0x240a000d;
		public static final int btn_10 = 0x240a000e;
		public static final int btn_11 = 0x240a000f;
		public static final int btn_11_X = 0x240a0010;
		public static final int btn_12 = 0x240a0011;
		public static final int btn_12_X = 0x240a0012;
		public static final int btn_12_X_O = 0x240a0013;
		public static final int btn_13 = 0x240a0014;
		public static final int btn_13_X = 0x240a0015;
		public static final int btn_14 = 0x240a0016;
		public static final int btn_14_X = 0x240a0017;
		public static final int btn_2 = 0x240a0018;
		public static final int btn_3 = 0x240a0019;
		public static final int btn_4 = 0x240a001a;
		public static final int btn_5 = 0x240a001b;
		public static final int btn_6 = 0x240a001c;
		public static final int btn_7 = 0x240a001d;
		public static final int btn_8 = 0x240a001e;
		public static final int btn_9 = 0x240a001f;
		public static final int btn_base_style = 0x240a0020;
		public static final int btn_base_style_white = 0x240a0021;
		public static final int btn_style_check = 0x240a0022;
		public static final int btn_style_green_1 = 0x240a0023;
		public static final int btn_style_grey_2 = 0x240a0024;
		public static final int btn_style_orange_1_v5 = 0x240a0025;
		public static final int btn_style_orange_3 = 0x240a0026;
		public static final int btn_style_orange_4 = 0x240a0027;
		public static final int bw_3 = 0x240a0028;
		public static final int fill = 0x240a0029;
		public static final int fill_height = 0x240a002a;
		public static final int fill_width = 0x240a002b;
		public static final int font_11 = 0x240a002c;
		public static final int font_12 = 0x240a002d;
		public static final int font_13 = 0x240a002e;
		public static final int font_14 = 0x240a002f;
		public static final int font_15 = 0x240a0030;
		public static final int font_16 = 0x240a0031;
		public static final int font_20b1 = 0x240a0032;
		public static final int font_20b1_b = 0x240a0033;
		public static final int font_20b1_b_s14 = 0x240a0034;
		public static final int font_20b1_b_s18 = 0x240a0035;
		public static final int font_20b1_b_s8 = 0x240a0036;
		public static final int font_20b1_s14 = 0x240a0037;
		public static final int font_20b1_s18 = 0x240a0038;
		public static final int font_20b1_s8 = 0x240a0039;
		public static final int font_20b2 = 0x240a003a;
		public static final int font_20b2_b = 0x240a003b;
		public static final int font_20b2_b_s14 = 0x240a003c;
		public static final int font_20b2_b_s18 = 0x240a003d;
		public static final int font_20b2_b_s8 = 0x240a003e;
		public static final int font_20b2_s14 = 0x240a003f;
		public static final int font_20b2_s18 = 0x240a0040;
		public static final int font_20b2_s8 = 0x240a0041;
		public static final int font_20b3 = 0x240a0042;
		public static final int font_20b3_b = 0x240a0043;
		public static final int font_20b3_b_s14 = 0x240a0044;
		public static final int font_20b3_b_s18 = 0x240a0045;
		public static final int font_20b3_b_s8 = 0x240a0046;
		public static final int font_20b3_s14 = 0x240a0047;
		public static final int font_20b3_s18 = 0x240a0048;
		public static final int font_20b3_s8 = 0x240a0049;
		public static final int font_20b4 = 0x240a004a;
		public static final int font_20b4_b = 0x240a004b;
		public static final int font_20b4_b_s14 = 0x240a004c;
		public static final int font_20b4_b_s18 = 0x240a004d;
		public static final int font_20b4_b_s8 = 0x240a004e;
		public static final int font_20b4_s14 = 0x240a004f;
		public static final int font_20b4_s18 = 0x240a0050;
		public static final int font_20b4_s8 = 0x240a0051;
		public static final int font_20g = 0x240a0052;
		public static final int font_20g_b = 0x240a0053;
		public static final int font_20g_b_s14 = 0x240a0054;
		public static final int font_20g_b_s18 = 0x240a0055;
		public static final int font_20g_b_s8 = 0x240a0056;
		public static final int font_20g_s14 = 0x240a0057;
		public static final int font_20g_s18 = 0x240a0058;
		public static final int font_20g_s8 = 0x240a0059;
		public static final int font_20o = 0x240a005a;
		public static final int font_20o_b = 0x240a005b;
		public static final int font_20o_b_s14 = 0x240a005c;
		public static final int font_20o_b_s18 = 0x240a005d;
		public static final int font_20o_b_s8 = 0x240a005e;
		public static final int font_20o_s14 = 0x240a005f;
		public static final int font_20o_s18 = 0x240a0060;
		public static final int font_20o_s8 = 0x240a0061;
		public static final int font_20w = 0x240a0062;
		public static final int font_20w_b = 0x240a0063;
		public static final int font_20w_b_s14 = 0x240a0064;
		public static final int font_20w_b_s18 = 0x240a0065;
		public static final int font_20w_b_s8 = 0x240a0066;
		public static final int font_20w_s14 = 0x240a0067;
		public static final int font_20w_s18 = 0x240a0068;
		public static final int font_20w_s8 = 0x240a0069;
		public static final int font_21 = 0x240a006a;
		public static final int font_22 = 0x240a006b;
		public static final int font_22b1 = 0x240a006c;
		public static final int font_22b1_b = 0x240a006d;
		public static final int font_22b1_b_s14 = 0x240a006e;
		public static final int font_22b1_b_s18 = 0x240a006f;
		public static final int font_22b1_b_s8 = 0x240a0070;
		public static final int font_22b1_s14 = 0x240a0071;
		public static final int font_22b1_s18 = 0x240a0072;
		public static final int font_22b1_s8 = 0x240a0073;
		public static final int font_22b2 = 0x240a0074;
		public static final int font_22b2_b = 0x240a0075;
		public static final int font_22b2_b_s14 = 0x240a0076;
		public static final int font_22b2_b_s18 = 0x240a0077;
		public static final int font_22b2_b_s8 = 0x240a0078;
		public static final int font_22b2_s14 = 0x240a0079;
		public static final int font_22b2_s18 = 0x240a007a;
		public static final int font_22b2_s8 = 0x240a007b;
		public static final int font_22b3 = 0x240a007c;
		public static final int font_22b3_b = 0x240a007d;
		public static final int font_22b3_b_s14 = 0x240a007e;
		public static final int font_22b3_b_s18 = 0x240a007f;
		public static final int font_22b3_b_s8 = 0x240a0080;
		public static final int font_22b3_s14 = 0x240a0081;
		public static final int font_22b3_s18 = 0x240a0082;
		public static final int font_22b3_s8 = 0x240a0083;
		public static final int font_22b4 = 0x240a0084;
		public static final int font_22b4_b = 0x240a0085;
		public static final int font_22b4_b_s14 = 0x240a0086;
		public static final int font_22b4_b_s18 = 0x240a0087;
		public static final int font_22b4_b_s8 = 0x240a0088;
		public static final int font_22b4_s14 = 0x240a0089;
		public static final int font_22b4_s18 = 0x240a008a;
		public static final int font_22b4_s8 = 0x240a008b;
		public static final int font_22g = 0x240a008c;
		public static final int font_22g_b = 0x240a008d;
		public static final int font_22g_b_s14 = 0x240a008e;
		public static final int font_22g_b_s18 = 0x240a008f;
		public static final int font_22g_b_s8 = 0x240a0090;
		public static final int font_22g_s14 = 0x240a0091;
		public static final int font_22g_s18 = 0x240a0092;
		public static final int font_22g_s8 = 0x240a0093;
		public static final int font_22o = 0x240a0094;
		public static final int font_22o_b = 0x240a0095;
		public static final int font_22o_b_s14 = 0x240a0096;
		public static final int font_22o_b_s18 = 0x240a0097;
		public static final int font_22o_b_s8 = 0x240a0098;
		public static final int font_22o_s14 = 0x240a0099;
		public static final int font_22o_s18 = 0x240a009a;
		public static final int font_22o_s8 = 0x240a009b;
		public static final int font_22w = 0x240a009c;
		public static final int font_22w_b = 0x240a009d;
		public static final int font_22w_b_s14 = 0x240a009e;
		public static final int font_22w_b_s18 = 0x240a009f;
		public static final int font_22w_b_s8 = 0x240a00a0;
		public static final int font_22w_s14 = 0x240a00a1;
		public static final int font_22w_s18 = 0x240a00a2;
		public static final int font_22w_s8 = 0x240a00a3;
		public static final int font_23 = 0x240a00a4;
		public static final int font_24 = 0x240a00a5;
		public static final int font_24b1 = 0x240a00a6;
		public static final int font_24b1_b = 0x240a00a7;
		public static final int font_24b1_b_s14 = 0x240a00a8;
		public static final int font_24b1_b_s18 = 0x240a00a9;
		public static final int font_24b1_b_s8 = 0x240a00aa;
		public static final int font_24b1_s14 = 0x240a00ab;
		public static final int font_24b1_s18 = 0x240a00ac;
		public static final int font_24b1_s8 = 0x240a00ad;
		public static final int font_24b2 = 0x240a00ae;
		public static final int font_24b2_b = 0x240a00af;
		public static final int font_24b2_b_s14 = 0x240a00b0;
		public static final int font_24b2_b_s18 = 0x240a00b1;
		public static final int font_24b2_b_s8 = 0x240a00b2;
	}

	public static final class string {
        public static final int add_product_spec=604571417;
        public static final int activity_buyer_confirm_received_confirm = 604569652;

        public static final int activity_buyer_confirm_received_failed = 604569653;

        public static final int activity_buyer_confirm_received_hint = 604569654;

        public static final int activity_buyer_confirm_received_hint_2 = 604569655;

        public static final int activity_buyer_confirm_received_success = 604569656;

        public static final int activity_buyer_confirm_received_title = 604569657;

        public static final int activity_cash_back_flag_pickup = 604569658;

        public static final int activity_cash_back_flag_refund = 604569659;

        public static final int activity_cash_back_no_data = 604569660;

        public static final int activity_cash_back_order = 604569661;

        public static final int activity_cash_back_title = 604569662;

        public static final int activity_cash_back_title_all = 604569663;

        public static final int activity_cash_back_title_cash_back = 604569664;

        public static final int activity_cash_back_title_rebate = 604569665;

        public static final int activity_cash_back_type_cash = 604569666;

        public static final int activity_cash_back_type_pickup = 604569667;

        public static final int activity_cash_back_type_refund = 604569668;

        public static final int activity_complete_provision_provider_description = 604569669;

        public static final int activity_complete_provision_provider_pic_error = 604569670;

        public static final int activity_complete_provision_provider_pic_hint = 604569671;

        public static final int activity_complete_provision_provider_pic_need = 604569672;

        public static final int activity_complete_provision_provider_titile = 604569673;

        public static final int activity_credits_rules_1 = 604569674;

        public static final int activity_credits_rules_2 = 604569675;

        public static final int activity_credits_rules_3 = 604569676;

        public static final int activity_credits_rules_info = 604569677;

        public static final int activity_credits_rules_title = 604569678;

        public static final int activity_id_verify_error = 604569679;

        public static final int activity_id_verify_ing = 604569680;

        public static final int activity_id_verify_net_error = 604569681;

        public static final int activity_id_verify_not = 604569682;

        public static final int activity_pickup_success_btn = 604569683;

        public static final int activity_pickup_success_hint = 604569684;

        public static final int activity_pickup_success_time_hint = 604569685;

        public static final int activity_pickup_success_title = 604569686;

        public static final int activity_pickup_time_hint = 604569687;

        public static final int activity_publish_title_hint = 604569688;

        public static final int activity_purchase_intention_tab_all = 604569689;

        public static final int activity_purchase_intention_tab_doing = 604569690;

        public static final int activity_purchase_intention_title_buyer = 604569691;

        public static final int activity_purchase_intention_title_seller = 604569692;

        public static final int activity_rating_0 = 604569693;

        public static final int activity_rating_1 = 604569694;

        public static final int activity_rating_2 = 604569695;

        public static final int activity_rating_3 = 604569696;

        public static final int activity_rating_4 = 604569697;

        public static final int activity_rating_5 = 604569698;

        public static final int activity_rating_btn_confirm = 604569699;

        public static final int activity_rating_comment_error = 604569700;

        public static final int activity_rating_comment_hint = 604569701;

        public static final int activity_rating_content = 604569702;

        public static final int activity_rating_error = 604569703;

        public static final int activity_rating_fail = 604569704;

        public static final int activity_rating_hint = 604569705;

        public static final int activity_rating_net_error = 604569706;

        public static final int activity_rating_order_id_empty_hint = 604569707;

        public static final int activity_rating_success = 604569708;

        public static final int activity_rating_title_provider = 604569709;

        public static final int activity_rating_title_purchase = 604569710;

        public static final int activity_rating_title_review_rate = 604569711;

        public static final int activity_rating_title_review_rate_opponent = 604569712;

        public static final int activity_refund_confirm = 604569713;

        public static final int activity_refund_info = 604569714;

        public static final int activity_refund_max_amount = 604569715;

        public static final int activity_refund_min_amount = 604569716;

        public static final int activity_refund_policy = 604569717;

        public static final int activity_refund_rule = 604569718;

        public static final int activity_refund_tips_1 = 604569719;

        public static final int activity_refund_tips_2 = 604569720;

        public static final int activity_refund_tips_3 = 604569721;

        public static final int activity_refund_title = 604569722;

        public static final int activity_refund_total_amount = 604569723;

        public static final int activity_title_bank = 604569724;

        public static final int activity_title_no = 604569725;

        public static final int activity_title_pos = 604569726;

        public static final int ad_fist_hint = 604569727;

        public static final int add_agen = 604569728;

        public static final int add_another_property = 604569729;

        public static final int add_bank_account_tip = 604569730;

        public static final int add_bank_account_tip_refund = 604569731;

        public static final int add_bid_act_title = 604569732;

        public static final int add_big_customer = 604569733;

        public static final int add_collect_succeed = 604569734;

        public static final int add_concern = 604569735;

        public static final int add_default_bank_account_success = 604569736;

        public static final int add_foucs = 604569737;

        public static final int add_ka_product = 604569738;

        public static final int add_more_customer = 604569739;

        public static final int add_more_customer_hint = 604569740;

        public static final int add_my_bank = 604569741;

        public static final int add_new_shipping_adress = 604569742;

        public static final int add_new_shipping_adress_home = 604569743;

        public static final int add_new_shipping_adress_supply = 604569744;

        public static final int add_payee_bank = 604569745;

        public static final int add_product_concern_format = 604569746;

        public static final int add_product_concern_max = 604569747;

        public static final int add_product_exmple = 604569748;

        public static final int add_receiver_info = 604569749;

        public static final int address_choose_city = 604569750;

        public static final int address_choose_county = 604569751;

        public static final int address_choose_province = 604569752;

        public static final int advertising_dun = 604569753;

        public static final int agent_district = 604569754;

        public static final int agent_fee = 604569755;

        public static final int agent_fee_example = 604569756;

        public static final int agent_fee_notice = 604569757;

        public static final int agent_product = 604569758;

        public static final int agricultural_news = 604569759;

        public static final int album = 604569760;

        public static final int alipay_payee_account = 604569761;

        public static final int all = 604569762;

        public static final int all_Province = 604569763;

        public static final int all_comment = 604569764;

        public static final int all_location = 604569765;

        public static final int all_message_loaded = 604569766;

        public static final int all_product_loaded = 604569767;

        public static final int all_refresh_success = 604569768;

        public static final int all_refreshed = 604569769;

        public static final int already_bid_to = 604569770;

        public static final int alredy_have = 604569771;

        public static final int amount = 604569772;

        public static final int amount_input_dest = 604569773;

        public static final int amount_too_small_order = 604569774;

        public static final int apeal_comment_hint = 604569775;

        public static final int apealed = 604569776;

        public static final int app_name = 604569777;

        public static final int area = 604569778;

        public static final int as = 604569779;

        public static final int attation = 604569780;

        public static final int audio_file_not_exit = 604569781;

        public static final int audio_file_upload_failed = 604569782;

        public static final int audio_file_uploaded = 604569783;

        public static final int audio_record_hint = 604569784;

        public static final int back = 604569785;

        public static final int back_photo = 604569786;

        public static final int back_photo_error = 604569787;

        public static final int back_to_business = 604569788;

        public static final int back_to_main_page = 604569789;

        public static final int bad_comment = 604569790;

        public static final int bank_account_account_name_length = 604569791;

        public static final int bank_account_account_no_length = 604569792;

        public static final int bank_account_add_duplicated = 604569793;

        public static final int bank_account_add_success = 604569794;

        public static final int bank_account_binding_error = 604569795;

        public static final int bank_account_check_status_failed = 604569796;

        public static final int bank_account_choose_bank = 604569797;

        public static final int bank_account_choose_location = 604569798;

        public static final int bank_account_default_account = 604569799;

        public static final int bank_account_delete_success = 604569800;

        public static final int bank_account_detail_bank_account_name_title = 604569801;

        public static final int bank_account_detail_bank_branch_title = 604569802;

        public static final int bank_account_detail_bank_name_title = 604569803;

        public static final int bank_account_detail_card_no_title = 604569804;

        public static final int bank_account_fill_account_name = 604569805;

        public static final int bank_account_fill_account_no = 604569806;

        public static final int bank_account_fill_bank_branch = 604569807;

        public static final int bank_account_fill_bank_branch_invalid = 604569808;

        public static final int bank_account_real_name_verify_not_success = 604569809;

        public static final int bank_account_set_default_success = 604569810;

        public static final int bank_list_page_reminder_top = 604569811;

        public static final int bank_name = 604569812;

        public static final int bank_number = 604569813;

        public static final int bank_order = 604569814;

        public static final int be_more_exactly = 604569815;

        public static final int bid = 604569816;

        public static final int bid_buyer_location = 604569817;

        public static final int bid_cnt = 604569818;

        public static final int bid_create_order_confirm = 604569819;

        public static final int bid_create_order_tip = 604569820;

        public static final int bid_create_order_tv1 = 604569821;

        public static final int bid_create_order_tv2 = 604569822;

        public static final int bid_detail = 604569823;

        public static final int bid_detail_page_title = 604569824;

        public static final int bid_detail_pre_pay_title = 604569825;

        public static final int bid_err = 604569826;

        public static final int bid_for_purchase_amount = 604569827;

        public static final int bid_for_purchase_due_total_price = 604569828;

        public static final int bid_for_purchase_unit_price = 604569829;

        public static final int bid_now = 604569830;

        public static final int bid_order_create_confirm = 604569831;

        public static final int bid_order_create_title = 604569832;

        public static final int bid_order_id = 604569833;

        public static final int bid_price_err = 604569834;

        public static final int bid_purchase_desc_1 = 604569835;

        public static final int bid_purchase_desc_2 = 604569836;

        public static final int bid_purchase_desc_3 = 604569837;

        public static final int bid_purchase_desc_4 = 604569838;

        public static final int bid_purchase_description = 604569839;

        public static final int bid_purchase_get_detail_fail = 604569840;

        public static final int bid_succ = 604569841;

        public static final int bid_time_over_hint = 604569842;

        public static final int bid_tips = 604569843;

        public static final int biddetail_agent_fee = 604569844;

        public static final int biddetail_buy_location = 604569845;

        public static final int biddetail_confirm_create_order = 604569846;

        public static final int biddetail_continue_bid = 604569847;

        public static final int biddetail_general_cost = 604569848;

        public static final int biddetail_labor_fee = 604569849;

        public static final int biddetail_pack_fee = 604569850;

        public static final int biddetail_supplier_credit = 604569851;

        public static final int biddetail_supplier_name = 604569852;

        public static final int biddetail_trade_amount = 604569853;

        public static final int biddetail_trade_phone = 604569854;

        public static final int biddetail_transport_fee = 604569855;

        public static final int bided_forbid_bid = 604569856;

        public static final int bids_for_my_purchase_cnt_bid = 604569857;

        public static final int bids_for_my_purchase_cnt_push = 604569858;

        public static final int bids_for_my_purchase_purchase_id = 604569859;

        public static final int bottom_text_buy_now = 604569860;

        public static final int bottom_text_call_phone = 604569861;

        public static final int bottom_text_chat = 604569862;

        public static final int bottom_text_go2shop = 604569863;

        public static final int btn_call = 604569864;

        public static final int btn_call_phone = 604569865;

        public static final int btn_cancel_call = 604569866;

        public static final int btn_continue_my_purchase = 604569867;

        public static final int btn_finish_bidding_for_purchase = 604569868;

        public static final int btn_finish_bidding_for_purchase_done = 604569869;

        public static final int btn_finish_bidding_for_purchase_hint_message = 604569870;

        public static final int btn_finish_bidding_for_purchase_hint_title = 604569871;

        public static final int btn_gobuy = 604569872;

        public static final int btn_manage_my_purchase = 604569873;

        public static final int btn_my_purchase = 604569874;

        public static final int btn_no_my_order = 604569875;

        public static final int btn_other_supply = 604569876;

        public static final int btn_publish_new_purchase = 604569877;

        public static final int btn_publish_provider = 604569878;

        public static final int btn_publish_provider_too = 604569879;

        public static final int btn_tel = 604569880;

        public static final int btn_user_payment = 604569881;

        public static final int btn_ymt_payment = 604569882;

        public static final int business_annual_amount_title = 604569883;

        public static final int business_canteen_title = 604569884;

        public static final int business_carteen_company_photo_title = 604569885;

        public static final int business_carteen_license_photo_title = 604569886;

        public static final int business_carteen_select_company_photo = 604569887;

        public static final int business_carteen_select_license_photo = 604569888;

        public static final int business_commit_info = 604569889;

        public static final int business_company_name_title = 604569890;

        public static final int business_main_products_title = 604569891;

        public static final int business_market_title = 604569892;

        public static final int business_opportunity = 604569893;

        public static final int business_other_company_photo_title = 604569894;

        public static final int business_other_photo_title = 604569895;

        public static final int business_other_remarks = 604569896;

        public static final int business_other_title = 604569897;

        public static final int business_processor_company_photo_title = 604569898;

        public static final int business_processor_license_photo_title = 604569899;

        public static final int business_processor_title = 604569900;

        public static final int business_provider = 604569901;

        public static final int business_provider_title = 604569902;

        public static final int business_purchaser = 604569903;

        public static final int business_purchaser_annual_amount = 604569904;

        public static final int business_purchaser_branch_address = 604569905;

        public static final int business_purchaser_branch_address_title = 604569906;

        public static final int business_purchaser_branch_title = 604569907;

        public static final int business_purchaser_join_notice = 604569908;

        public static final int business_purchaser_main_products = 604569909;

        public static final int business_purchaser_name_hint = 604569910;

        public static final int business_purchaser_name_title = 604569911;

        public static final int business_scope = 604569912;

        public static final int business_select_main_products = 604569913;

        public static final int business_select_market = 604569914;

        public static final int business_stall_address_title = 604569915;

        public static final int business_super_market_hint = 604569916;

        public static final int business_super_market_title = 604569917;

        public static final int business_supermarket_branch_hint = 604569918;

        public static final int business_supermarket_company_photo_title = 604569919;

        public static final int business_supermarket_license_photo_title = 604569920;

        public static final int business_supermarket_select_company_photo = 604569921;

        public static final int business_supermarket_select_license_photo = 604569922;

        public static final int business_talk_to_other = 604569923;

        public static final int business_user_name_title = 604569924;

        public static final int business_user_type_agent = 604569925;

        public static final int business_user_type_canteen = 604569926;

        public static final int business_user_type_characteristics_agricultural_product = 604569927;

        public static final int business_user_type_cooperation = 604569928;

        public static final int business_user_type_farming_market = 604569929;

        public static final int business_user_type_other_provider = 604569930;

        public static final int business_user_type_other_purchaser = 604569931;

        public static final int business_user_type_others = 604569932;

        public static final int business_user_type_processing_factory = 604569933;

        public static final int business_user_type_production_place_consultant = 604569934;

        public static final int business_user_type_restaurant = 604569935;

        public static final int business_user_type_super_market = 604569936;

        public static final int buy_again = 604569937;

        public static final int buy_confirm = 604569938;

        public static final int buy_hint = 604569939;

        public static final int buy_prducts = 604569940;

        public static final int buy_supply_again = 604569941;

        public static final int buyer = 604569942;

        public static final int buyer_accepr_bid = 604569943;

        public static final int buyer_assessment = 604569944;

        public static final int buyer_create_purchase_intention_act_title = 604569945;

        public static final int buyer_create_purchase_intention_error = 604569946;

        public static final int buyer_create_purchase_intention_success = 604569947;

        public static final int buyer_create_purchase_intention_success_intro = 604569948;

        public static final int buyer_message = 604569949;

        public static final int buyer_order_time = 604569950;

        public static final int buyer_pay_one_off = 604569951;

        public static final int buyer_remark = 604569952;

        public static final int buyer_select_payment_way_bank = 604569953;

        public static final int buyer_select_payment_way_page_title = 604569954;

        public static final int buyer_select_payment_way_pos = 604569955;

        public static final int buyer_select_payment_way_success_page_title = 604569956;

        public static final int call_info_phone = 604569957;

        public static final int call_out = 604569958;

        public static final int call_phone = 604569959;

        public static final int call_user = 604569960;

        public static final int call_ymt_verify = 604569961;

        public static final int caller_phone_fake_advise = 604569962;

        public static final int caller_phone_location = 604569963;

        public static final int caller_phone_name_consumer = 604569964;

        public static final int caller_phone_name_provider = 604569965;

        public static final int caller_phone_reporter_numbers = 604569966;

        public static final int caller_phone_ymt_staff = 604569967;

        public static final int camera_picture = 604569968;

        public static final int cancel = 604569969;

        public static final int cancel_del_provision_btn = 604569970;

        public static final int cancle = 604569971;

        public static final int cannot_buy_youself_bid = 604569972;

        public static final int cannot_buy_youself_supply = 604569973;

        public static final int cannot_create_record_file = 604569974;

        public static final int captcha_auto_input = 604569975;

        public static final int category_aquatic_product = 604569976;

        public static final int category_flower = 604569977;

        public static final int category_fruit = 604569978;

        public static final int category_green_plant = 604569979;

        public static final int category_meat_egg = 604569980;

        public static final int category_medicine = 604569981;

        public static final int category_more = 604569982;

        public static final int category_mushroom = 604569983;

        public static final int category_nut = 604569984;

        public static final int category_oil_grain = 604569985;

        public static final int category_others = 604569986;

        public static final int category_special_breed = 604569987;

        public static final int category_vegetable = 604569988;

        public static final int change_buyer = 604569989;

        public static final int change_idenfity = 604569990;

        public static final int change_main_categories = 604569991;

        public static final int change_my_provider_shop = 604569992;

        public static final int change_seller = 604569993;

        public static final int chat_cannot_use = 604569994;

        public static final int chat_result_info1 = 604569995;

        public static final int chat_result_info2 = 604569996;

        public static final int chat_text_hint = 604569997;

        public static final int chat_voice_hint = 604569998;

        public static final int chatting = 604569999;

        public static final int check = 604570000;

        public static final int check_id_no_notice = 604570001;

        public static final int check_map = 604570002;

        public static final int check_purchase_intention_details = 604570003;

        public static final int choose_bank_title = 604570004;

        public static final int choose_kind = 604570005;

        public static final int choose_location_title = 604570006;

        public static final int choose_mainproperty = 604570007;

        public static final int choose_market = 604570008;

        public static final int choose_payee_bank = 604570009;

        public static final int choose_pic = 604570010;

        public static final int choose_picture = 604570011;

        public static final int choose_picture_or_video = 604570012;

        public static final int choose_product = 604570013;

        public static final int choose_video = 604570014;

        public static final int clear_history = 604570015;

        public static final int click_chech_pay_bank = 604570016;

        public static final int click_check_detail = 604570017;

        public static final int click_check_more = 604570018;

        public static final int click_here_to_upload = 604570019;

        public static final int click_to_check = 604570020;

        public static final int click_to_ucenter = 604570021;

        public static final int click_to_update = 604570022;

        public static final int client_purchase_now = 604570023;

        public static final int close = 604570024;

        public static final int colon = 604570025;

        public static final int comment = 604570026;

        public static final int comment_ad = 604570027;

        public static final int comment_detail_content_buyer = 604570028;

        public static final int comment_detail_content_seller = 604570029;

        public static final int comment_last_viewed = 604570030;

        public static final int comment_title = 604570031;

        public static final int commodity_detail_also_supply = 604570032;

        public static final int commodity_detail_credit = 604570033;

        public static final int commodity_detail_lastest_supply_record = 604570034;

        public static final int commodity_detail_mainproperty = 604570035;

        public static final int commodity_detail_market_info = 604570036;

        public static final int commodity_detail_name = 604570037;

        public static final int commodity_detail_other_property = 604570038;

        public static final int commodity_detail_phone = 604570039;

        public static final int commodity_detail_price = 604570040;

        public static final int commodity_detail_sale_time = 604570041;

        public static final int commodity_detail_supplier_info = 604570042;

        public static final int commodity_detail_supply_address = 604570043;

        public static final int commodity_detail_supply_order = 604570044;

        public static final int common_products = 604570045;

        public static final int common_progress_text = 604570046;

        public static final int company_name = 604570047;

        public static final int complaint_advice = 604570048;

        public static final int complaints = 604570049;

        public static final int complete = 604570050;

        public static final int complete_mainproperty_input = 604570051;

        public static final int concern_products = 604570052;

        public static final int confirm = 604570053;

        public static final int confirm_before_submitting = 604570054;

        public static final int confirm_info = 604570055;

        public static final int confirm_info_account_id_no = 604570056;

        public static final int confirm_info_account_name = 604570057;

        public static final int confirm_info_account_number = 604570058;

        public static final int confirm_info_branch_bank = 604570059;

        public static final int confirm_info_receiving_bank = 604570060;

        public static final int confirm_my_bank = 604570061;

        public static final int confirm_negtive = 604570062;

        public static final int confirm_order_success = 604570063;

        public static final int confirm_positive = 604570064;

        public static final int confirm_provider_shop = 604570065;

        public static final int confirm_replace_bank_account = 604570066;

        public static final int confirm_replace_bank_account_cancel = 604570067;

        public static final int confirm_replace_bank_account_ok = 604570068;

        public static final int confirm_select = 604570069;

        public static final int confirm_to_delete_video_file = 604570070;

        public static final int confirm_verify = 604570071;

        public static final int consult = 604570072;

        public static final int contact = 604570073;

        public static final int contact_proviser = 604570074;

        public static final int contact_purchaser = 604570075;

        public static final int contact_ymt_service = 604570076;

        public static final int continue_quoted_price = 604570077;

        public static final int continue_setting = 604570078;

        public static final int contiune_buy = 604570079;

        public static final int coop_name = 604570080;

        public static final int coop_upload_a = 604570081;

        public static final int coop_upload_b = 604570082;

        public static final int coop_upload_c = 604570083;

        public static final int creat_trading_order_failed_low_amount = 604570084;

        public static final int creat_trading_order_failed_self_purchase_bid = 604570085;

        public static final int creat_trading_order_failed_self_supply_confirm = 604570086;

        public static final int curr_price = 604570087;

        public static final int curr_title_not_found = 604570088;

        public static final int current_price = 604570089;

        public static final int customer_service_chat_hint = 604570090;

        public static final int db_load_fail_retry_latter = 604570091;

        public static final int decs_hint1 = 604570092;

        public static final int default_no_data = 604570093;

        public static final int default_no_data_no_net = 604570094;

        public static final int default_other_fee = 604570095;
	}

	public static final class dimen {
        public static final int activity_horizontal_margin = 604307456;
        public static final int activity_vertical_margin = 604307457;
        public static final int ad_signed_product_height = 604307458;
        public static final int ad_signed_product_width = 604307459;
        public static final int app_header_btn_bak_right_width = 604307460;
        public static final int app_header_height = 604307461;
        public static final int bottom_ellipsis_height = 604307462;
        public static final int bottom_text_size = 604307463;
        public static final int btn_text_size = 604307464;
        public static final int business_market_detail_img_height = 604307465;
        public static final int business_market_detail_img_width = 604307466;
        public static final int business_market_list_avatar_height = 604307467;
        public static final int business_market_list_avatar_width = 604307468;
        public static final int commodity_detail_avatar_hight = 604307469;
        public static final int commodity_detail_avatar_width = 604307470;
        public static final int commodity_detail_gridview_verticalSpacing = 604307471;
        public static final int commodity_detail_viewpager_hight = 604307472;
        public static final int common_margin_padding = 604307473;
        public static final int common_margin_padding_15dp = 604307474;
        public static final int common_padding = 604307475;
        public static final int common_padding_21dp = 604307476;
        public static final int common_padding_57dp = 604307477;
        public static final int common_padding_small = 604307478;
        public static final int common_page_edge_padding = 604307479;
        public static final int content_middle_text_size = 604307480;
        public static final int content_small_text_size = 604307481;
        public static final int default_common_padding = 604307482;
        public static final int delegate_list_text_size = 604307483;
        public static final int edit_cell_phone_height = 604307484;
        public static final int edit_height = 604307485;
        public static final int eidttext_height = 604307486;
        public static final int floating_label_text_size = 604307487;
        public static final int header_footer_left_right_padding = 604307488;
        public static final int header_footer_top_bottom_padding = 604307489;
        public static final int id_card_height = 604307490;
        public static final int id_card_width = 604307491;
        public static final int img_width = 604307492;
        public static final int indicator_corner_radius = 604307493;
        public static final int indicator_internal_padding = 604307494;
        public static final int indicator_right_padding = 604307495;
        public static final int inner_components_spacing = 604307496;
        public static final int list_text_size = 604307497;
        public static final int main_page_imgs_height = 604307498;
        public static final int main_page_market_merchant_avatar_height = 604307499;
        public static final int main_page_market_merchant_avatar_width = 604307500;
        public static final int main_tab_height = 604307501;
        public static final int main_tab_right_lay_weith = 604307502;
        public static final int main_tab_text_size = 604307503;
        public static final int margin = 604307504;
        public static final int margin_12_dp = 604307505;
        public static final int margin_14_dp = 604307506;
        public static final int margin_16_dp = 604307507;
        public static final int margin_20_dip = 604307508;
        public static final int margin_20_dp = 604307509;
        public static final int margin_7_dp = 604307510;
        public static final int margin_six_dip = 604307511;
        public static final int my_home_photo_height = 604307512;
        public static final int my_home_photo_width = 604307513;
        public static final int news_image_height = 604307514;
        public static final int news_image_width = 604307515;
        public static final int order_detail_text_size = 604307516;
        public static final int pop_purchase_detail_header = 604307517;
        public static final int price_unit_width = 604307518;
        public static final int provision_image_height = 604307519;
        public static final int provision_image_width = 604307520;
        public static final int provision_title_margin_top = 604307521;
        public static final int publish_confirm_text_size = 604307522;
        public static final int purchase_list_bottom_button_height = 604307523;
        public static final int purchase_list_item_divider_height = 604307524;
        public static final int purchase_list_margin_top_bottom = 604307525;
        public static final int purchaser_type_filter_height = 604307526;
        public static final int px_1 = 604307527;
        public static final int px_10 = 604307528;
        public static final int px_100 = 604307529;
        public static final int px_1000 = 604307530;
        public static final int px_1001 = 604307531;
        public static final int px_1002 = 604307532;
        public static final int px_1003 = 604307533;
        public static final int px_1004 = 604307534;
        public static final int px_1005 = 604307535;
        public static final int px_1006 = 604307536;
        public static final int px_1007 = 604307537;
        public static final int px_1008 = 604307538;
        public static final int px_1009 = 604307539;
        public static final int px_101 = 604307540;
        public static final int px_1010 = 604307541;
        public static final int px_1011 = 604307542;
        public static final int px_1012 = 604307543;
        public static final int px_1013 = 604307544;
        public static final int px_1014 = 604307545;
        public static final int px_1015 = 604307546;
        public static final int px_1016 = 604307547;
        public static final int px_1017 = 604307548;
        public static final int px_1018 = 604307549;
        public static final int px_1019 = 604307550;
        public static final int px_102 = 604307551;
        public static final int px_1020 = 604307552;
        public static final int px_1021 = 604307553;
        public static final int px_1022 = 604307554;
        public static final int px_1023 = 604307555;
        public static final int px_1024 = 604307556;
        public static final int px_1025 = 604307557;
        public static final int px_1026 = 604307558;
        public static final int px_1027 = 604307559;
        public static final int px_1028 = 604307560;
        public static final int px_1029 = 604307561;
        public static final int px_103 = 604307562;
        public static final int px_1030 = 604307563;
        public static final int px_1031 = 604307564;
        public static final int px_1032 = 604307565;
        public static final int px_1033 = 604307566;
        public static final int px_1034 = 604307567;
        public static final int px_1035 = 604307568;

        public static final int px_2=604307919;

        public static final int px_3=604308030;

        public static final int px_11=604307639;

        public static final int px_12=604307750;

        public static final int px_13=604307842;

        public static final int px_14=604307853;

        public static final int px_15=604307864;

        public static final int px_16=604307875;

        public static final int px_17=604307886;

        public static final int px_18=604307897;

        public static final int px_19=604307908;

        public static final int px_20=604307920;

        public static final int px_21=604307931;

        public static final int px_22=604307942;

        public static final int px_23=604307953;

        public static final int px_24=604307964;

        public static final int px_25=604307975;

        public static final int px_26=604307986;

        public static final int px_27=604307997;

        public static final int px_28=604308008;

        public static final int px_29=604308019;

        public static final int px_30=604308031;

        public static final int px_31=604308042;

        public static final int px_32=604308053;

        public static final int px_33=604308064;

        public static final int px_34=604308075;

        public static final int px_35=604308086;

        public static final int px_36=604308097;

        public static final int px_37=604308108;

        public static final int px_38=604308119;

        public static final int px_104=604307573;

        public static final int px_105=604307584;

        public static final int px_106=604307595;

        public static final int px_107=604307606;

        public static final int px_108=604307617;

        public static final int px_109=604307628;

        public static final int px_110=604307640;

        public static final int px_111=604307651;

        public static final int px_112=604307662;

        public static final int px_113=604307673;

        public static final int px_114=604307684;

        public static final int px_115=604307695;

        public static final int px_116=604307706;

        public static final int px_117=604307717;

        public static final int px_118=604307728;

        public static final int px_119=604307739;

        public static final int px_120=604307751;

        public static final int px_121=604307762;

        public static final int px_122=604307773;

        public static final int px_123=604307784;

        public static final int px_124=604307795;

        public static final int px_125=604307806;

        public static final int px_126=604307817;

        public static final int px_127=604307828;

        public static final int px_128=604307839;

        public static final int px_129=604307841;

        public static final int px_130=604307843;

        public static final int px_131=604307844;

        public static final int px_132=604307845;

        public static final int px_133=604307846;

        public static final int px_134=604307847;

        public static final int px_135=604307848;

        public static final int px_136=604307849;

        public static final int px_137=604307850;

        public static final int px_138=604307851;

        public static final int px_139=604307852;

        public static final int px_140=604307854;

        public static final int px_141=604307855;

        public static final int px_142=604307856;

        public static final int px_143=604307857;

        public static final int px_144=604307858;

        public static final int px_145=604307859;

        public static final int px_146=604307860;

        public static final int px_147=604307861;

        public static final int px_148=604307862;

        public static final int px_149=604307863;

        public static final int px_150=604307865;

        public static final int px_151=604307866;

        public static final int px_152=604307867;

        public static final int px_153=604307868;

        public static final int px_154=604307869;

        public static final int px_155=604307870;

        public static final int px_156=604307871;

        public static final int px_157=604307872;

        public static final int px_158=604307873;

        public static final int px_159=604307874;

        public static final int px_160=604307876;

        public static final int px_161=604307877;

        public static final int px_162=604307878;

        public static final int px_163=604307879;

        public static final int px_164=604307880;

        public static final int px_165=604307881;

        public static final int px_166=604307882;

        public static final int px_167=604307883;

        public static final int px_168=604307884;

        public static final int px_169=604307885;

        public static final int px_170=604307887;

        public static final int px_171=604307888;

        public static final int px_172=604307889;

        public static final int px_173=604307890;

        public static final int px_174=604307891;

        public static final int px_175=604307892;

        public static final int px_176=604307893;

        public static final int px_177=604307894;

        public static final int px_178=604307895;

        public static final int px_179=604307896;

        public static final int px_180=604307898;

        public static final int px_181=604307899;

        public static final int px_182=604307900;

        public static final int px_183=604307901;

        public static final int px_184=604307902;

        public static final int px_185=604307903;

        public static final int px_186=604307904;

        public static final int px_187=604307905;

        public static final int px_188=604307906;

        public static final int px_189=604307907;

        public static final int px_190=604307909;

        public static final int px_191=604307910;

        public static final int px_192=604307911;

        public static final int px_193=604307912;

        public static final int px_194=604307913;

        public static final int px_195=604307914;

        public static final int px_196=604307915;

        public static final int px_197=604307916;

        public static final int px_198=604307917;

        public static final int px_199=604307918;

        public static final int px_200=604307921;

        public static final int px_201=604307922;

        public static final int px_202=604307923;

        public static final int px_203=604307924;

        public static final int px_204=604307925;

        public static final int px_205=604307926;

        public static final int px_206=604307927;

        public static final int px_207=604307928;

        public static final int px_208=604307929;

        public static final int px_209=604307930;

        public static final int px_210=604307932;

        public static final int px_211=604307933;

        public static final int px_212=604307934;

        public static final int px_213=604307935;

        public static final int px_214=604307936;

        public static final int px_215=604307937;

        public static final int px_216=604307938;

        public static final int px_217=604307939;

        public static final int px_218=604307940;

        public static final int px_219=604307941;

        public static final int px_220=604307943;

        public static final int px_221=604307944;

        public static final int px_222=604307945;

        public static final int px_223=604307946;

        public static final int px_224=604307947;

        public static final int px_225=604307948;

        public static final int px_226=604307949;

        public static final int px_227=604307950;

        public static final int px_228=604307951;

        public static final int px_229=604307952;

        public static final int px_230=604307954;

        public static final int px_231=604307955;

        public static final int px_232=604307956;

        public static final int px_233=604307957;

        public static final int px_234=604307958;

        public static final int px_235=604307959;

        public static final int px_236=604307960;

        public static final int px_237=604307961;

        public static final int px_238=604307962;

        public static final int px_239=604307963;

        public static final int px_240=604307965;

        public static final int px_241=604307966;

        public static final int px_242=604307967;

        public static final int px_243=604307968;

        public static final int px_244=604307969;

        public static final int px_245=604307970;

        public static final int px_246=604307971;

        public static final int px_247=604307972;

        public static final int px_248=604307973;

        public static final int px_249=604307974;

        public static final int px_250=604307976;

        public static final int px_251=604307977;

        public static final int px_252=604307978;

        public static final int px_253=604307979;

        public static final int px_254=604307980;

        public static final int px_255=604307981;

        public static final int px_256=604307982;

        public static final int px_257=604307983;

        public static final int px_258=604307984;

        public static final int px_259=604307985;

        public static final int px_260=604307987;

        public static final int px_261=604307988;

        public static final int px_262=604307989;

        public static final int px_263=604307990;

        public static final int px_264=604307991;

        public static final int px_265=604307992;

        public static final int px_266=604307993;

        public static final int px_267=604307994;

        public static final int px_268=604307995;

        public static final int px_269=604307996;

        public static final int px_270=604307998;

        public static final int px_271=604307999;

        public static final int px_272=604308000;

        public static final int px_273=604308001;

        public static final int px_274=604308002;

        public static final int px_275=604308003;

        public static final int px_276=604308004;

        public static final int px_277=604308005;

        public static final int px_278=604308006;

        public static final int px_279=604308007;

        public static final int px_280=604308009;

        public static final int px_281=604308010;

        public static final int px_282=604308011;

        public static final int px_283=604308012;

        public static final int px_284=604308013;

        public static final int px_285=604308014;

        public static final int px_286=604308015;

        public static final int px_287=604308016;

        public static final int px_288=604308017;

        public static final int px_289=604308018;

        public static final int px_290=604308020;

        public static final int px_291=604308021;

        public static final int px_292=604308022;

        public static final int px_293=604308023;

        public static final int px_294=604308024;

        public static final int px_295=604308025;

        public static final int px_296=604308026;

        public static final int px_297=604308027;

        public static final int px_298=604308028;

        public static final int px_299=604308029;

        public static final int px_300=604308032;

        public static final int px_301=604308033;

        public static final int px_302=604308034;

        public static final int px_303=604308035;

        public static final int px_304=604308036;

        public static final int px_305=604308037;

        public static final int px_306=604308038;

        public static final int px_307=604308039;

        public static final int px_308=604308040;

        public static final int px_309=604308041;

        public static final int px_310=604308043;

        public static final int px_311=604308044;

        public static final int px_312=604308045;

        public static final int px_313=604308046;

        public static final int px_314=604308047;

        public static final int px_315=604308048;

        public static final int px_316=604308049;

        public static final int px_317=604308050;

        public static final int px_318=604308051;

        public static final int px_319=604308052;

        public static final int px_320=604308054;

        public static final int px_321=604308055;

        public static final int px_322=604308056;

        public static final int px_323=604308057;

        public static final int px_324=604308058;

        public static final int px_325=604308059;

        public static final int px_326=604308060;

        public static final int px_327=604308061;

        public static final int px_328=604308062;

        public static final int px_329=604308063;

        public static final int px_330=604308065;

        public static final int px_331=604308066;

        public static final int px_332=604308067;

        public static final int px_333=604308068;

        public static final int px_334=604308069;

        public static final int px_335=604308070;

        public static final int px_336=604308071;

        public static final int px_337=604308072;

        public static final int px_338=604308073;

        public static final int px_339=604308074;

        public static final int px_340=604308076;

        public static final int px_341=604308077;

        public static final int px_342=604308078;

        public static final int px_343=604308079;

        public static final int px_344=604308080;

        public static final int px_345=604308081;

        public static final int px_346=604308082;

        public static final int px_347=604308083;

        public static final int px_348=604308084;

        public static final int px_349=604308085;

        public static final int px_350=604308087;

        public static final int px_351=604308088;

        public static final int px_352=604308089;

        public static final int px_353=604308090;

        public static final int px_354=604308091;

        public static final int px_355=604308092;

        public static final int px_356=604308093;

        public static final int px_357=604308094;

        public static final int px_358=604308095;

        public static final int px_359=604308096;

        public static final int px_360=604308098;

        public static final int px_361=604308099;

        public static final int px_362=604308100;

        public static final int px_363=604308101;

        public static final int px_364=604308102;

        public static final int px_365=604308103;

        public static final int px_366=604308104;

        public static final int px_367=604308105;

        public static final int px_368=604308106;

        public static final int px_369=604308107;

        public static final int px_370=604308109;

        public static final int px_371=604308110;

        public static final int px_372=604308111;

        public static final int px_373=604308112;

        public static final int px_374=604308113;

        public static final int px_375=604308114;

        public static final int px_376=604308115;

        public static final int px_377=604308116;

        public static final int px_378=604308117;

        public static final int px_379=604308118;

        public static final int px_380=604308120;

        public static final int px_381=604308121;

        public static final int px_382=604308122;

        public static final int px_383=604308123;

        public static final int px_384=604308124;

        public static final int px_385=604308125;

        public static final int px_386=604308126;

        public static final int px_387=604308127;

        public static final int px_1036=604307569;

        public static final int px_1037=604307570;

        public static final int px_1038=604307571;

        public static final int px_1039=604307572;

        public static final int px_1040=604307574;

        public static final int px_1041=604307575;

        public static final int px_1042=604307576;

        public static final int px_1043=604307577;

        public static final int px_1044=604307578;

        public static final int px_1045=604307579;

        public static final int px_1046=604307580;

        public static final int px_1047=604307581;

        public static final int px_1048=604307582;

        public static final int px_1049=604307583;

        public static final int px_1050=604307585;

        public static final int px_1051=604307586;

        public static final int px_1052=604307587;

        public static final int px_1053=604307588;

        public static final int px_1054=604307589;

        public static final int px_1055=604307590;

        public static final int px_1056=604307591;

        public static final int px_1057=604307592;

        public static final int px_1058=604307593;

        public static final int px_1059=604307594;

        public static final int px_1060=604307596;

        public static final int px_1061=604307597;

        public static final int px_1062=604307598;

        public static final int px_1063=604307599;

        public static final int px_1064=604307600;

        public static final int px_1065=604307601;

        public static final int px_1066=604307602;

        public static final int px_1067=604307603;

        public static final int px_1068=604307604;

        public static final int px_1069=604307605;

        public static final int px_1070=604307607;

        public static final int px_1071=604307608;

        public static final int px_1072=604307609;

        public static final int px_1073=604307610;

        public static final int px_1074=604307611;

        public static final int px_1075=604307612;

        public static final int px_1076=604307613;

        public static final int px_1077=604307614;

        public static final int px_1078=604307615;

        public static final int px_1079=604307616;

        public static final int px_1080=604307618;

        public static final int px_1081=604307619;

        public static final int px_1082=604307620;

        public static final int px_1083=604307621;

        public static final int px_1084=604307622;

        public static final int px_1085=604307623;

        public static final int px_1086=604307624;

        public static final int px_1087=604307625;

        public static final int px_1088=604307626;

        public static final int px_1089=604307627;

        public static final int px_1090=604307629;

        public static final int px_1091=604307630;

        public static final int px_1092=604307631;

        public static final int px_1093=604307632;

        public static final int px_1094=604307633;

        public static final int px_1095=604307634;

        public static final int px_1096=604307635;

        public static final int px_1097=604307636;

        public static final int px_1098=604307637;

        public static final int px_1099=604307638;

        public static final int px_1100=604307641;

        public static final int px_1101=604307642;

        public static final int px_1102=604307643;

        public static final int px_1103=604307644;

        public static final int px_1104=604307645;

        public static final int px_1105=604307646;

        public static final int px_1106=604307647;

        public static final int px_1107=604307648;

        public static final int px_1108=604307649;

        public static final int px_1109=604307650;

        public static final int px_1110=604307652;

        public static final int px_1111=604307653;

        public static final int px_1112=604307654;

        public static final int px_1113=604307655;

        public static final int px_1114=604307656;

        public static final int px_1115=604307657;

        public static final int px_1116=604307658;

        public static final int px_1117=604307659;

        public static final int px_1118=604307660;

        public static final int px_1119=604307661;

        public static final int px_1120=604307663;

        public static final int px_1121=604307664;

        public static final int px_1122=604307665;

        public static final int px_1123=604307666;

        public static final int px_1124=604307667;

        public static final int px_1125=604307668;

        public static final int px_1126=604307669;

        public static final int px_1127=604307670;

        public static final int px_1128=604307671;

        public static final int px_1129=604307672;

        public static final int px_1130=604307674;

        public static final int px_1131=604307675;

        public static final int px_1132=604307676;

        public static final int px_1133=604307677;

        public static final int px_1134=604307678;

        public static final int px_1135=604307679;

        public static final int px_1136=604307680;

        public static final int px_1137=604307681;

        public static final int px_1138=604307682;

        public static final int px_1139=604307683;

        public static final int px_1140=604307685;

        public static final int px_1141=604307686;

        public static final int px_1142=604307687;

        public static final int px_1143=604307688;

        public static final int px_1144=604307689;

        public static final int px_1145=604307690;

        public static final int px_1146=604307691;

        public static final int px_1147=604307692;

        public static final int px_1148=604307693;

        public static final int px_1149=604307694;

        public static final int px_1150=604307696;

        public static final int px_1151=604307697;

        public static final int px_1152=604307698;

        public static final int px_1153=604307699;

        public static final int px_1154=604307700;

        public static final int px_1155=604307701;

        public static final int px_1156=604307702;

        public static final int px_1157=604307703;

        public static final int px_1158=604307704;

        public static final int px_1159=604307705;

        public static final int px_1160=604307707;

        public static final int px_1161=604307708;

        public static final int px_1162=604307709;

        public static final int px_1163=604307710;

        public static final int px_1164=604307711;

        public static final int px_1165=604307712;

        public static final int px_1166=604307713;

        public static final int px_1167=604307714;

        public static final int px_1168=604307715;

        public static final int px_1169=604307716;

        public static final int px_1170=604307718;

        public static final int px_1171=604307719;

        public static final int px_1172=604307720;

        public static final int px_1173=604307721;

        public static final int px_1174=604307722;

        public static final int px_1175=604307723;

        public static final int px_1176=604307724;

        public static final int px_1177=604307725;

        public static final int px_1178=604307726;

        public static final int px_1179=604307727;

        public static final int px_1180=604307729;

        public static final int px_1181=604307730;

        public static final int px_1182=604307731;

        public static final int px_1183=604307732;

        public static final int px_1184=604307733;

        public static final int px_1185=604307734;

        public static final int px_1186=604307735;

        public static final int px_1187=604307736;

        public static final int px_1188=604307737;

        public static final int px_1189=604307738;

        public static final int px_1190=604307740;

        public static final int px_1191=604307741;

        public static final int px_1192=604307742;

        public static final int px_1193=604307743;

        public static final int px_1194=604307744;

        public static final int px_1195=604307745;

        public static final int px_1196=604307746;

        public static final int px_1197=604307747;

        public static final int px_1198=604307748;

        public static final int px_1199=604307749;

        public static final int px_1200=604307752;

        public static final int px_1201=604307753;

        public static final int px_1202=604307754;

        public static final int px_1203=604307755;

        public static final int px_1204=604307756;

        public static final int px_1205=604307757;

        public static final int px_1206=604307758;

        public static final int px_1207=604307759;

        public static final int px_1208=604307760;

        public static final int px_1209=604307761;

        public static final int px_1210=604307763;

        public static final int px_1211=604307764;

        public static final int px_1212=604307765;

        public static final int px_1213=604307766;

        public static final int px_1214=604307767;

        public static final int px_1215=604307768;

        public static final int px_1216=604307769;

        public static final int px_1217=604307770;

        public static final int px_1218=604307771;

        public static final int px_1219=604307772;

        public static final int px_1220=604307774;

        public static final int px_1221=604307775;

        public static final int px_1222=604307776;

        public static final int px_1223=604307777;

        public static final int px_1224=604307778;

        public static final int px_1225=604307779;

        public static final int px_1226=604307780;

        public static final int px_1227=604307781;

        public static final int px_1228=604307782;

        public static final int px_1229=604307783;

        public static final int px_1230=604307785;

        public static final int px_1231=604307786;

        public static final int px_1232=604307787;

        public static final int px_1233=604307788;

        public static final int px_1234=604307789;

        public static final int px_1235=604307790;

        public static final int px_1236=604307791;

        public static final int px_1237=604307792;

        public static final int px_1238=604307793;

        public static final int px_1239=604307794;

        public static final int px_1240=604307796;

        public static final int px_1241=604307797;

        public static final int px_1242=604307798;

        public static final int px_1243=604307799;

        public static final int px_1244=604307800;

        public static final int px_1245=604307801;

        public static final int px_1246=604307802;

        public static final int px_1247=604307803;

        public static final int px_1248=604307804;

        public static final int px_1249=604307805;

        public static final int px_1250=604307807;

        public static final int px_1251=604307808;

        public static final int px_1252=604307809;

        public static final int px_1253=604307810;

        public static final int px_1254=604307811;

        public static final int px_1255=604307812;

        public static final int px_1256=604307813;

        public static final int px_1257=604307814;

        public static final int px_1258=604307815;

        public static final int px_1259=604307816;

        public static final int px_1260=604307818;

        public static final int px_1261=604307819;

        public static final int px_1262=604307820;

        public static final int px_1263=604307821;

        public static final int px_1264=604307822;

        public static final int px_1265=604307823;

        public static final int px_1266=604307824;

        public static final int px_1267=604307825;

        public static final int px_1268=604307826;

        public static final int px_1269=604307827;

        public static final int px_1270=604307829;

        public static final int px_1271=604307830;

        public static final int px_1272=604307831;

        public static final int px_1273=604307832;

        public static final int px_1274=604307833;

        public static final int px_1275=604307834;

        public static final int px_1276=604307835;

        public static final int px_1277=604307836;

        public static final int px_1278=604307837;

        public static final int px_1279=604307838;

        public static final int px_1280=604307840;

        public static final int px_388=0x240502a0;
        public static final int px_389=0x240502a1;
        public static final int px_39=0x240502a2;
        public static final int px_390=0x240502a3;
        public static final int px_391=0x240502a4;
        public static final int px_392=0x240502a5;
        public static final int px_393=0x240502a6;
        public static final int px_394=0x240502a7;
        public static final int px_395=0x240502a8;
        public static final int px_396=0x240502a9;
        public static final int px_397=0x240502aa;
        public static final int px_398=0x240502ab;
        public static final int px_399=0x240502ac;
        public static final int px_4=0x240502ad;
        public static final int px_40=0x240502ae;
        public static final int px_400=0x240502af;
        public static final int px_401=0x240502b0;
        public static final int px_402=0x240502b1;
        public static final int px_403=0x240502b2;
        public static final int px_404=0x240502b3;
        public static final int px_405=0x240502b4;
        public static final int px_406=0x240502b5;
        public static final int px_407=0x240502b6;
        public static final int px_408=0x240502b7;
        public static final int px_409=0x240502b8;
        public static final int px_41=0x240502b9;
        public static final int px_410=0x240502ba;
        public static final int px_411=0x240502bb;
        public static final int px_412=0x240502bc;
        public static final int px_413=0x240502bd;
        public static final int px_414=0x240502be;
        public static final int px_415=0x240502bf;
        public static final int px_416=0x240502c0;
        public static final int px_417=0x240502c1;
        public static final int px_418=0x240502c2;
        public static final int px_419=0x240502c3;
        public static final int px_42=0x240502c4;
        public static final int px_420=0x240502c5;
        public static final int px_421=0x240502c6;
        public static final int px_422=0x240502c7;
        public static final int px_423=0x240502c8;
        public static final int px_424=0x240502c9;
        public static final int px_425=0x240502ca;
        public static final int px_426=0x240502cb;
        public static final int px_427=0x240502cc;
        public static final int px_428=0x240502cd;
        public static final int px_429=0x240502ce;
        public static final int px_43=0x240502cf;
        public static final int px_430=0x240502d0;
        public static final int px_431=0x240502d1;
        public static final int px_432=0x240502d2;
        public static final int px_433=0x240502d3;
        public static final int px_434=0x240502d4;
        public static final int px_435=0x240502d5;
        public static final int px_436=0x240502d6;
        public static final int px_437=0x240502d7;
        public static final int px_438=0x240502d8;
        public static final int px_439=0x240502d9;
        public static final int px_44=0x240502da;
        public static final int px_440=0x240502db;
        public static final int px_441=0x240502dc;
        public static final int px_442=0x240502dd;
        public static final int px_443=0x240502de;
        public static final int px_444=0x240502df;
        public static final int px_445=0x240502e0;
        public static final int px_446=0x240502e1;
        public static final int px_447=0x240502e2;
        public static final int px_448=0x240502e3;
        public static final int px_449=0x240502e4;
        public static final int px_45=0x240502e5;
        public static final int px_450=0x240502e6;
        public static final int px_451=0x240502e7;
        public static final int px_452=0x240502e8;
        public static final int px_453=0x240502e9;
        public static final int px_454=0x240502ea;
        public static final int px_455=0x240502eb;
        public static final int px_456=0x240502ec;
        public static final int px_457=0x240502ed;
        public static final int px_458=0x240502ee;
        public static final int px_459=0x240502ef;
        public static final int px_46=0x240502f0;
        public static final int px_460=0x240502f1;
        public static final int px_461=0x240502f2;
        public static final int px_462=0x240502f3;
        public static final int px_463=0x240502f4;
        public static final int px_464=0x240502f5;
        public static final int px_465=0x240502f6;
        public static final int px_466=0x240502f7;
        public static final int px_467=0x240502f8;
        public static final int px_468=0x240502f9;
        public static final int px_469=0x240502fa;
        public static final int px_47=0x240502fb;
        public static final int px_470=0x240502fc;
        public static final int px_471=0x240502fd;
        public static final int px_472=0x240502fe;
        public static final int px_473=0x240502ff;
        public static final int px_474=0x24050300;
        public static final int px_475=0x24050301;
        public static final int px_476=0x24050302;
        public static final int px_477=0x24050303;
        public static final int px_478=0x24050304;
        public static final int px_479=0x24050305;
        public static final int px_48=0x24050306;
        public static final int px_480=0x24050307;
        public static final int px_481=0x24050308;
        public static final int px_482=0x24050309;
        public static final int px_483=0x2405030a;
        public static final int px_484=0x2405030b;
        public static final int px_485=0x2405030c;
        public static final int px_486=0x2405030d;
        public static final int px_487=0x2405030e;
        public static final int px_488=0x2405030f;
        public static final int px_489=0x24050310;
        public static final int px_49=0x24050311;
        public static final int px_490=0x24050312;
        public static final int px_491=0x24050313;
        public static final int px_492=0x24050314;
        public static final int px_493=0x24050315;
        public static final int px_494=0x24050316;
        public static final int px_495=0x24050317;
        public static final int px_496=0x24050318;
        public static final int px_497=0x24050319;
        public static final int px_498=0x2405031a;
        public static final int px_499=0x2405031b;
        public static final int px_5=0x2405031c;
        public static final int px_50=0x2405031d;
        public static final int px_500=0x2405031e;
        public static final int px_501=0x2405031f;
        public static final int px_502=0x24050320;
        public static final int px_503=0x24050321;
        public static final int px_504=0x24050322;
        public static final int px_505=0x24050323;
        public static final int px_506=0x24050324;
        public static final int px_507=0x24050325;
        public static final int px_508=0x24050326;
        public static final int px_509=0x24050327;
        public static final int px_51=0x24050328;
        public static final int px_510=0x24050329;
        public static final int px_511=0x2405032a;
        public static final int px_512=0x2405032b;
        public static final int px_513=0x2405032c;
        public static final int px_514=0x2405032d;
        public static final int px_515=0x2405032e;
        public static final int px_516=0x2405032f;
        public static final int px_517=0x24050330;
        public static final int px_518=0x24050331;
        public static final int px_519=0x24050332;
        public static final int px_52=0x24050333;
        public static final int px_520=0x24050334;
        public static final int px_521=0x24050335;
        public static final int px_522=0x24050336;
        public static final int px_523=0x24050337;
        public static final int px_524=0x24050338;
        public static final int px_525=0x24050339;
        public static final int px_526=0x2405033a;
        public static final int px_527=0x2405033b;
        public static final int px_528=0x2405033c;
        public static final int px_529=0x2405033d;
        public static final int px_53=0x2405033e;
        public static final int px_530=0x2405033f;
        public static final int px_531=0x24050340;
        public static final int px_532=0x24050341;
        public static final int px_533=0x24050342;
        public static final int px_534=0x24050343;
        public static final int px_535=0x24050344;
        public static final int px_536=0x24050345;
        public static final int px_537=0x24050346;
        public static final int px_538=0x24050347;
        public static final int px_539=0x24050348;
        public static final int px_54=0x24050349;
        public static final int px_540=0x2405034a;
        public static final int px_541=0x2405034b;
        public static final int px_542=0x2405034c;
        public static final int px_543=0x2405034d;
        public static final int px_544=0x2405034e;
        public static final int px_545=0x2405034f;
        public static final int px_546=0x24050350;
        public static final int px_547=0x24050351;
        public static final int px_548=0x24050352;
        public static final int px_549=0x24050353;
        public static final int px_55=0x24050354;
        public static final int px_550=0x24050355;
        public static final int px_551=0x24050356;
        public static final int px_552=0x24050357;
        public static final int px_553=0x24050358;
        public static final int px_554=0x24050359;
        public static final int px_555=0x2405035a;
        public static final int px_556=0x2405035b;
        public static final int px_557=0x2405035c;
        public static final int px_558=0x2405035d;
        public static final int px_559=0x2405035e;
        public static final int px_56=0x2405035f;
        public static final int px_560=0x24050360;
        public static final int px_561=0x24050361;
        public static final int px_562=0x24050362;
        public static final int px_563=0x24050363;
        public static final int px_564=0x24050364;
        public static final int px_565=0x24050365;
        public static final int px_566=0x24050366;
        public static final int px_567=0x24050367;
        public static final int px_568=0x24050368;
        public static final int px_569=0x24050369;
        public static final int px_57=0x2405036a;
        public static final int px_570=0x2405036b;
        public static final int px_571=0x2405036c;
        public static final int px_572=0x2405036d;
        public static final int px_573=0x2405036e;
        public static final int px_574=0x2405036f;
        public static final int px_575=0x24050370;
        public static final int px_576=0x24050371;
        public static final int px_577=0x24050372;
        public static final int px_578=0x24050373;
        public static final int px_579=0x24050374;
        public static final int px_58=0x24050375;
        public static final int px_580=0x24050376;
        public static final int px_581=0x24050377;
        public static final int px_582=0x24050378;
        public static final int px_583=0x24050379;
        public static final int px_584=0x2405037a;
        public static final int px_585=0x2405037b;
        public static final int px_586=0x2405037c;
        public static final int px_587=0x2405037d;
        public static final int px_588=0x2405037e;
        public static final int px_589=0x2405037f;
        public static final int px_59=0x24050380;
        public static final int px_590=0x24050381;
        public static final int px_591=0x24050382;
        public static final int px_592=0x24050383;
        public static final int px_593=0x24050384;
        public static final int px_594=0x24050385;
        public static final int px_595=0x24050386;
        public static final int px_596=0x24050387;
        public static final int px_597=0x24050388;
        public static final int px_598=0x24050389;
        public static final int px_599=0x2405038a;
        public static final int px_6=0x2405038b;
        public static final int px_60=0x2405038c;
        public static final int px_600=0x2405038d;
        public static final int px_601=0x2405038e;
        public static final int px_602=0x2405038f;
        public static final int px_603=0x24050390;
        public static final int px_604=0x24050391;
        public static final int px_605=0x24050392;
        public static final int px_606=0x24050393;
        public static final int px_607=0x24050394;
        public static final int px_608=0x24050395;
        public static final int px_609=0x24050396;
        public static final int px_61=0x24050397;
        public static final int px_610=0x24050398;
        public static final int px_611=0x24050399;
        public static final int px_612=0x2405039a;
        public static final int px_613=0x2405039b;
        public static final int px_614=0x2405039c;
        public static final int px_615=0x2405039d;
        public static final int px_616=0x2405039e;
        public static final int px_617=0x2405039f;
        public static final int px_618=0x240503a0;
        public static final int px_619=0x240503a1;
        public static final int px_62=0x240503a2;
        public static final int px_620=0x240503a3;
        public static final int px_621=0x240503a4;
        public static final int px_622=0x240503a5;
        public static final int px_623=0x240503a6;
        public static final int px_624=0x240503a7;
        public static final int px_625=0x240503a8;
        public static final int px_626=0x240503a9;
        public static final int px_627=0x240503aa;
        public static final int px_628=0x240503ab;
        public static final int px_629=0x240503ac;
        public static final int px_63=0x240503ad;
        public static final int px_630=0x240503ae;
        public static final int px_631=0x240503af;
        public static final int px_632=0x240503b0;
        public static final int px_633=0x240503b1;
        public static final int px_634=0x240503b2;
        public static final int px_635=0x240503b3;
        public static final int px_636=0x240503b4;
        public static final int px_637=0x240503b5;
        public static final int px_638=0x240503b6;
        public static final int px_639=0x240503b7;
        public static final int px_64=0x240503b8;
        public static final int px_640=0x240503b9;
        public static final int px_641=0x240503ba;
        public static final int px_642=0x240503bb;
        public static final int px_643=0x240503bc;
        public static final int px_644=0x240503bd;
        public static final int px_645=0x240503be;
        public static final int px_646=0x240503bf;
        public static final int px_647=0x240503c0;
        public static final int px_648=0x240503c1;
        public static final int px_649=0x240503c2;
        public static final int px_65=0x240503c3;
        public static final int px_650=0x240503c4;
        public static final int px_651=0x240503c5;
        public static final int px_652=0x240503c6;
        public static final int px_653=0x240503c7;
        public static final int px_654=0x240503c8;
        public static final int px_655=0x240503c9;
        public static final int px_656=0x240503ca;
        public static final int px_657=0x240503cb;
        public static final int px_658=0x240503cc;
        public static final int px_659=0x240503cd;
        public static final int px_66=0x240503ce;
        public static final int px_660=0x240503cf;
        public static final int px_661=0x240503d0;
        public static final int px_662=0x240503d1;
        public static final int px_663=0x240503d2;
        public static final int px_664=0x240503d3;
        public static final int px_665=0x240503d4;
        public static final int px_666=0x240503d5;
        public static final int px_667=0x240503d6;
        public static final int px_668=0x240503d7;
        public static final int px_669=0x240503d8;
        public static final int px_67=0x240503d9;
        public static final int px_670=0x240503da;
        public static final int px_671=0x240503db;
        public static final int px_672=0x240503dc;
        public static final int px_673=0x240503dd;
        public static final int px_674=0x240503de;
        public static final int px_675=0x240503df;
        public static final int px_676=0x240503e0;
        public static final int px_677=0x240503e1;
        public static final int px_678=0x240503e2;
        public static final int px_679=0x240503e3;
        public static final int px_68=0x240503e4;
        public static final int px_680=0x240503e5;
        public static final int px_681=0x240503e6;
        public static final int px_682=0x240503e7;
        public static final int px_683=0x240503e8;
        public static final int px_684=0x240503e9;
        public static final int px_685=0x240503ea;
        public static final int px_686=0x240503eb;
        public static final int px_687=0x240503ec;
        public static final int px_688=0x240503ed;
        public static final int px_689=0x240503ee;
        public static final int px_69=0x240503ef;
        public static final int px_690=0x240503f0;
        public static final int px_691=0x240503f1;
        public static final int px_692=0x240503f2;
        public static final int px_693=0x240503f3;
        public static final int px_694=0x240503f4;
        public static final int px_695=0x240503f5;
        public static final int px_696=0x240503f6;
        public static final int px_697=0x240503f7;
        public static final int px_698=0x240503f8;
        public static final int px_699=0x240503f9;
        public static final int px_7=0x240503fa;
        public static final int px_70=0x240503fb;
        public static final int px_700=0x240503fc;
        public static final int px_701=0x240503fd;
        public static final int px_702=0x240503fe;
        public static final int px_703=0x240503ff;
        public static final int px_704=0x24050400;
        public static final int px_705=0x24050401;
        public static final int px_706=0x24050402;
        public static final int px_707=0x24050403;
        public static final int px_708=0x24050404;
        public static final int px_709=0x24050405;
        public static final int px_71=0x24050406;
        public static final int px_710=0x24050407;
        public static final int px_711=0x24050408;
        public static final int px_712=0x24050409;
        public static final int px_713=0x2405040a;
        public static final int px_714=0x2405040b;
        public static final int px_715=0x2405040c;
        public static final int px_716=0x2405040d;
        public static final int px_717=0x2405040e;
        public static final int px_718=0x2405040f;
        public static final int px_719=0x24050410;
        public static final int px_72=0x24050411;
        public static final int px_720=0x24050412;
        public static final int px_721=0x24050413;
        public static final int px_722=0x24050414;
        public static final int px_723=0x24050415;
        public static final int px_724=0x24050416;
        public static final int px_725=0x24050417;
        public static final int px_726=0x24050418;
        public static final int px_727=0x24050419;
        public static final int px_728=0x2405041a;
        public static final int px_729=0x2405041b;
        public static final int px_73=0x2405041c;
        public static final int px_730=0x2405041d;
        public static final int px_731=0x2405041e;
        public static final int px_732=0x2405041f;
        public static final int px_733=0x24050420;
        public static final int px_734=0x24050421;
        public static final int px_735=0x24050422;
        public static final int px_736=0x24050423;
        public static final int px_737=0x24050424;
        public static final int px_738=0x24050425;
        public static final int px_739=0x24050426;
        public static final int px_74=0x24050427;
        public static final int px_740=0x24050428;
        public static final int px_741=0x24050429;
        public static final int px_742=0x2405042a;
        public static final int px_743=0x2405042b;
        public static final int px_744=0x2405042c;
        public static final int px_745=0x2405042d;
        public static final int px_746=0x2405042e;
        public static final int px_747=0x2405042f;
        public static final int px_748=0x24050430;
        public static final int px_749=0x24050431;
        public static final int px_75=0x24050432;
        public static final int px_750=0x24050433;
        public static final int px_751=0x24050434;
        public static final int px_752=0x24050435;
        public static final int px_753=0x24050436;
        public static final int px_754=0x24050437;
        public static final int px_755=0x24050438;
        public static final int px_756=0x24050439;
        public static final int px_757=0x2405043a;
        public static final int px_758=0x2405043b;
        public static final int px_759=0x2405043c;
        public static final int px_76=0x2405043d;
        public static final int px_760=0x2405043e;
        public static final int px_761=0x2405043f;
        public static final int px_762=0x24050440;
        public static final int px_763=0x24050441;
        public static final int px_764=0x24050442;
        public static final int px_765=0x24050443;
        public static final int px_766=0x24050444;
        public static final int px_767=0x24050445;
        public static final int px_768=0x24050446;
        public static final int px_769=0x24050447;
        public static final int px_77=0x24050448;
        public static final int px_770=0x24050449;
        public static final int px_771=0x2405044a;
        public static final int px_772=0x2405044b;
        public static final int px_773=0x2405044c;
        public static final int px_774=0x2405044d;
        public static final int px_775=0x2405044e;
        public static final int px_776=0x2405044f;
        public static final int px_777=0x24050450;
        public static final int px_778=0x24050451;
        public static final int px_779=0x24050452;
        public static final int px_78=0x24050453;
        public static final int px_780=0x24050454;
        public static final int px_781=0x24050455;
        public static final int px_782=0x24050456;
        public static final int px_783=0x24050457;
        public static final int px_784=0x24050458;
        public static final int px_785=0x24050459;
        public static final int px_786=0x2405045a;
        public static final int px_787=0x2405045b;
        public static final int px_788=0x2405045c;
        public static final int px_789=0x2405045d;
        public static final int px_79=0x2405045e;
        public static final int px_790=0x2405045f;
        public static final int px_791=0x24050460;
        public static final int px_792=0x24050461;
        public static final int px_793=0x24050462;
        public static final int px_794=0x24050463;
        public static final int px_795=0x24050464;
        public static final int px_796=0x24050465;
        public static final int px_797=0x24050466;
        public static final int px_798=0x24050467;
        public static final int px_799=0x24050468;
        public static final int px_8=0x24050469;
        public static final int px_80=0x2405046a;
        public static final int px_800=0x2405046b;
        public static final int px_801=0x2405046c;
        public static final int px_802=0x2405046d;
        public static final int px_803=0x2405046e;
        public static final int px_804=0x2405046f;
        public static final int px_805=0x24050470;
        public static final int px_806=0x24050471;
        public static final int px_807=0x24050472;
        public static final int px_808=0x24050473;
        public static final int px_809=0x24050474;
        public static final int px_81=0x24050475;
        public static final int px_810=0x24050476;
        public static final int px_811=0x24050477;
        public static final int px_812=0x24050478;
        public static final int px_813=0x24050479;
        public static final int px_814=0x2405047a;
        public static final int px_815=0x2405047b;
        public static final int px_816=0x2405047c;
        public static final int px_817=0x2405047d;
        public static final int px_818=0x2405047e;
        public static final int px_819=0x2405047f;
        public static final int px_82=0x24050480;
        public static final int px_820=0x24050481;
        public static final int px_821=0x24050482;
        public static final int px_822=0x24050483;
        public static final int px_823=0x24050484;
        public static final int px_824=0x24050485;
        public static final int px_825=0x24050486;
        public static final int px_826=0x24050487;
        public static final int px_827=0x24050488;
        public static final int px_828=0x24050489;
        public static final int px_829=0x2405048a;
        public static final int px_83=0x2405048b;
        public static final int px_830=0x2405048c;
        public static final int px_831=0x2405048d;
        public static final int px_832=0x2405048e;
        public static final int px_833=0x2405048f;
        public static final int px_834=0x24050490;
        public static final int px_835=0x24050491;
        public static final int px_836=0x24050492;
        public static final int px_837=0x24050493;
        public static final int px_838=0x24050494;
        public static final int px_839=0x24050495;
        public static final int px_84=0x24050496;
        public static final int px_840=0x24050497;
        public static final int px_841=0x24050498;
        public static final int px_842=0x24050499;
        public static final int px_843=0x2405049a;
        public static final int px_844=0x2405049b;
        public static final int px_845=0x2405049c;
        public static final int px_846=0x2405049d;
        public static final int px_847=0x2405049e;
        public static final int px_848=0x2405049f;
        public static final int px_849=0x240504a0;
        public static final int px_85=0x240504a1;
        public static final int px_850=0x240504a2;
        public static final int px_851=0x240504a3;
        public static final int px_852=0x240504a4;
        public static final int px_853=0x240504a5;
        public static final int px_854=0x240504a6;
        public static final int px_855=0x240504a7;
        public static final int px_856=0x240504a8;
        public static final int px_857=0x240504a9;
        public static final int px_858=0x240504aa;
        public static final int px_859=0x240504ab;
        public static final int px_86=0x240504ac;
        public static final int px_860=0x240504ad;
        public static final int px_861=0x240504ae;
        public static final int px_862=0x240504af;
        public static final int px_863=0x240504b0;
        public static final int px_864=0x240504b1;
        public static final int px_865=0x240504b2;
        public static final int px_866=0x240504b3;
        public static final int px_867=0x240504b4;
        public static final int px_868=0x240504b5;
        public static final int px_869=0x240504b6;
        public static final int px_87=0x240504b7;
        public static final int px_870=0x240504b8;
        public static final int px_871=0x240504b9;
        public static final int px_872=0x240504ba;
        public static final int px_873=0x240504bb;
        public static final int px_874=0x240504bc;
        public static final int px_875=0x240504bd;
        public static final int px_876=0x240504be;
        public static final int px_877=0x240504bf;
        public static final int px_878=0x240504c0;
        public static final int px_879=0x240504c1;
        public static final int px_88=0x240504c2;
        public static final int px_880=0x240504c3;
        public static final int px_881=0x240504c4;
        public static final int px_882=0x240504c5;
        public static final int px_883=0x240504c6;
        public static final int px_884=0x240504c7;
        public static final int px_885=0x240504c8;
        public static final int px_886=0x240504c9;
        public static final int px_887=0x240504ca;
        public static final int px_888=0x240504cb;
        public static final int px_889=0x240504cc;
        public static final int px_89=0x240504cd;
        public static final int px_890=0x240504ce;
        public static final int px_891=0x240504cf;
        public static final int px_892=0x240504d0;
        public static final int px_893=0x240504d1;
        public static final int px_894=0x240504d2;
        public static final int px_895=0x240504d3;
        public static final int px_896=0x240504d4;
        public static final int px_897=0x240504d5;
        public static final int px_898=0x240504d6;
        public static final int px_899=0x240504d7;
        public static final int px_9=0x240504d8;
        public static final int px_90=0x240504d9;
        public static final int px_900=0x240504da;
        public static final int px_901=0x240504db;
        public static final int px_902=0x240504dc;
        public static final int px_903=0x240504dd;
		public static final int px_904=0x240504de;
		public static final int px_905=0x240504df;
		public static final int px_906=0x240504e0;
		public static final int px_907=0x240504e1;
		public static final int px_908=0x240504e2;
		public static final int px_909=0x240504e3;
		public static final int px_91=0x240504e4;
		public static final int px_910=0x240504e5;
		public static final int px_911=0x240504e6;
		public static final int px_912=0x240504e7;
		public static final int px_913=0x240504e8;
		public static final int px_914=0x240504e9;
		public static final int px_915=0x240504ea;
		public static final int px_916=0x240504eb;
		public static final int px_917=0x240504ec;
		public static final int px_918=0x240504ed;
		public static final int px_919=0x240504ee;
		public static final int px_92=0x240504ef;
		public static final int px_920=0x240504f0;
		public static final int px_921=0x240504f1;
		public static final int px_922=0x240504f2;
		public static final int px_923=0x240504f3;
		public static final int px_924=0x240504f4;
		public static final int px_925=0x240504f5;
		public static final int px_926=0x240504f6;
		public static final int px_927=0x240504f7;
		public static final int px_928=0x240504f8;
		public static final int px_929=0x240504f9;
		public static final int px_93=0x240504fa;
		public static final int px_930=0x240504fb;
		public static final int px_931=0x240504fc;
		public static final int px_932=0x240504fd;
		public static final int px_933=0x240504fe;
		public static final int px_934=0x240504ff;
		public static final int px_935=0x24050500;
		public static final int px_936=0x24050501;
		public static final int px_937=0x24050502;
		public static final int px_938=0x24050503;
		public static final int px_939=0x24050504;
		public static final int px_94=0x24050505;
		public static final int px_940=0x24050506;
		public static final int px_941=0x24050507;
		public static final int px_942=0x24050508;
		public static final int px_943=0x24050509;
		public static final int px_944=0x2405050a;
		public static final int px_945=0x2405050b;
		public static final int px_946=0x2405050c;
		public static final int px_947=0x2405050d;
		public static final int px_948=0x2405050e;
		public static final int px_949=0x2405050f;
		public static final int px_95=0x24050510;
		public static final int px_950=0x24050511;
		public static final int px_951=0x24050512;
		public static final int px_952=0x24050513;
		public static final int px_953=0x24050514;
		public static final int px_954=0x24050515;
		public static final int px_955=0x24050516;
		public static final int px_956=0x24050517;
		public static final int px_957=0x24050518;
		public static final int px_958=0x24050519;
		public static final int px_959=0x2405051a;
		public static final int px_96=0x2405051b;
		public static final int px_960=0x2405051c;
		public static final int px_961=0x2405051d;
		public static final int px_962=0x2405051e;
		public static final int px_963=0x2405051f;
		public static final int px_964=0x24050520;
		public static final int px_965=0x24050521;
		public static final int px_966=0x24050522;
		public static final int px_967=0x24050523;
		public static final int px_968=0x24050524;
		public static final int px_969=0x24050525;
		public static final int px_97=0x24050526;
		public static final int px_970=0x24050527;
		public static final int px_971=0x24050528;
		public static final int px_972=0x24050529;
		public static final int px_973=0x2405052a;
		public static final int px_974=0x2405052b;
		public static final int px_975=0x2405052c;
		public static final int px_976=0x2405052d;
		public static final int px_977=0x2405052e;
		public static final int px_978=0x2405052f;
		public static final int px_979=0x24050530;
		public static final int px_98=0x24050531;
		public static final int px_980=0x24050532;
		public static final int px_981=0x24050533;
		public static final int px_982=0x24050534;
		public static final int px_983=0x24050535;
		public static final int px_984=0x24050536;
		public static final int px_985=0x24050537;
		public static final int px_986=0x24050538;
		public static final int px_987=0x24050539;
		public static final int px_988=0x2405053a;
		public static final int px_989=0x2405053b;
		public static final int px_99=0x2405053c;
		public static final int px_990=0x2405053d;
		public static final int px_991=0x2405053e;
		public static final int px_992=0x2405053f;
		public static final int px_993=0x24050540;
		public static final int px_994=0x24050541;
		public static final int px_995=0x24050542;
		public static final int px_996=0x24050543;
		public static final int px_997=0x24050544;
		public static final int px_998=0x24050545;
		public static final int px_999=0x24050546;
		public static final int radius=0x24050547;
		public static final int search_text_size=0x24050548;
		public static final int signed_introduce_text_size=0x24050549;
		public static final int small_call_icon_height=0x2405054a;
		public static final int small_img_height=0x2405054b;
		public static final int small_img_width=0x2405054c;
		public static final int small_product_icon_height=0x2405054d;
		public static final int small_product_icon_width=0x2405054e;
		public static final int small_search_product_icon_height=0x2405054f;
		public static final int small_search_product_icon_width=0x24050550;
		public static final int space_line_h_height=0x24050551;
		public static final int special_topics_height=0x24050552;
		public static final int tag_radius=0x24050553;
		public static final int text_size=0x24050554;
		public static final int text_size_20=0x24050555;
		public static final int text_size_22=0x24050556;
		public static final int text_size_24=0x24050557;
		public static final int text_size_28=0x24050558;
		public static final int text_size_32=0x24050559;
		public static final int text_size_34=0x2405055a;
		public static final int text_size_36=0x2405055b;
		public static final int text_size_48=0x2405055c;
		public static final int text_size_big=0x2405055d;
		public static final int text_size_small=0x2405055e;
		public static final int textview_margin_left=0x2405055f;
		public static final int textview_margin_right=0x24050560;
		public static final int view_43_dp=0x24050561;
		public static final int view_min_h=0x24050562;
		public static final int view_pager_title_height=0x24050563;
		private dimen() {}
	}

	public static final class drawable {
        private drawable() {}
        public static final int advance_verify_psw_green_bg = 604110848;
        public static final int arrow_back = 604110849;
        public static final int arrow_back_white = 604110850;
        public static final int arrow_right = 604110851;
        public static final int arrow_right_grey = 604110852;
        public static final int arrow_right_more = 604110853;
        public static final int assessment_star_empty_86_86 = 604110854;
        public static final int assessment_star_green = 604110855;
        public static final int assessment_star_green_86_86 = 604110856;
        public static final int assessment_star_grey = 604110857;
        public static final int avatar_img = 604110858;
        public static final int background_black_08 = 604110859;
        public static final int background_black_15 = 604110860;
        public static final int background_tab = 604110861;
        public static final int bg_blank_green_2px_corner_1px_border = 604110862;
        public static final int bg_blank_with_green_corners = 604110863;
        public static final int bg_blank_with_green_corners_press = 604110864;
        public static final int bg_blank_with_green_corners_selector = 604110865;
        public static final int bg_blank_with_orange_border_px2_corners = 604110866;
        public static final int bg_blank_with_white_corners = 604110867;
        public static final int bg_blank_with_white_corners_press = 604110868;
        public static final int bg_blank_with_white_corners_selector = 604110869;
        public static final int bg_bottom_corner_white_solid = 604110870;
        public static final int bg_corner_px_20 = 604110871;
        public static final int bg_evaluate_buyer = 604110872;
        public static final int bg_gradient_90 = 604110873;
        public static final int bg_green_stroke_with_corners_px_2 = 604110874;
        public static final int bg_green_stroke_with_corners_px_6 = 604110875;
        public static final int bg_grey_solid_with_corners_px_4 = 604110876;
        public static final int bg_grey_stroke_solid_fafafa_with_corners_px_6 = 604110877;
        public static final int bg_grey_stroke_white_solid_with_corners_px_2 = 604110878;
        public static final int bg_grey_stroke_with_corners_px_2 = 604110879;
        public static final int bg_grey_stroke_with_corners_px_6 = 604110880;
        public static final int bg_menu = 604110881;
        public static final int bg_red_circle = 604110882;
        public static final int bg_red_unread_dot = 604110883;
        public static final int bg_red_unread_dot_with_white_circle = 604110884;
        public static final int bg_top_corner_green_solid = 604110885;
        public static final int bg_white_with_corners_px_4 = 604110886;
        public static final int bg_withe_corner_px_20 = 604110887;
        public static final int btn_corner_grey_stroke_white_solid = 604110888;
        public static final int btn_disable_grey_bg = 604110889;
        public static final int btn_green_corners_enable_false_bg = 604110890;
        public static final int btn_green_corners_hollow_normal = 604110891;
        public static final int btn_green_corners_hollow_press = 604110892;
        public static final int btn_green_corners_hollow_selector = 604110893;
        public static final int btn_green_corners_normal = 604110894;
        public static final int btn_green_corners_press = 604110895;
        public static final int btn_green_corners_selector = 604110896;
        public static final int btn_green_enable_false_bg = 604110897;
        public static final int btn_grey_corners_bg = 604110898;
        public static final int btn_grey_corners_press_bg = 604110899;
        public static final int btn_grey_corners_px4_bg = 604111076;
        public static final int btn_grey_corners_selector = 604110900;
        public static final int btn_orange_corners_bg = 604110901;
        public static final int btn_orange_corners_press_bg = 604110902;
        public static final int btn_orange_corners_selector = 604110903;
        public static final int btn_orange_selector = 604110904;
        public static final int btn_white_bg_normal = 604110905;
        public static final int btn_white_bg_press = 604110906;
        public static final int btn_white_bg_r4_normal = 604110907;
        public static final int btn_white_bg_r4_press = 604110908;
        public static final int btn_white_bg_r4_selector = 604110909;
        public static final int btn_white_bg_selector = 604110910;
        public static final int call_in_missed = 604110911;
        public static final int call_in_received = 604110912;
        public static final int call_out_missed = 604110913;
        public static final int call_out_received = 604110914;
        public static final int check_green_checked = 604110915;
        public static final int check_green_normal = 604110916;
        public static final int close_rollover = 604110917;
        public static final int color_cursor = 604110918;
        public static final int common_item_selector = 604110919;
        public static final int common_item_selector_light_grey = 604110920;
        public static final int common_item_selector_transparent = 604110921;
        public static final int common_view_divider = 604110922;
        public static final int contacts_sync_cloud = 604110923;
        public static final int default_avatar_if_name_empty = 604110924;
        public static final int default_img_empty = 604110925;
        public static final int default_img_load_failed = 604110926;
        public static final int default_img_loading = 604110927;
        public static final int default_img_uncolored = 604110928;
        public static final int default_supply_icon = 604110929;
        public static final int dialog_window_bg_app = 604110930;
        public static final int divider_line = 604110931;
        public static final int icon_bottom_chat = 604110932;
        public static final int icon_bottom_dial = 604110933;
        public static final int icon_buy = 604110934;
        public static final int icon_call = 604110935;
        public static final int icon_chat = 604110936;
        public static final int icon_checked_green = 604110937;
        public static final int icon_dial_contact = 604110938;
        public static final int icon_edit_text_label = 604110939;
        public static final int icon_right_more_gred = 604110940;
        public static final int icon_right_more_white = 604110941;
        public static final int icon_search = 604110942;
        public static final int icon_search_small = 604110943;
        public static final int icon_shop = 604110944;
        public static final int icon_user_info = 604110945;
        public static final int icon_user_tag_company = 604110946;
        public static final int list_item_normal = 604110947;
        public static final int list_item_pressed = 604110948;
        public static final int loading = 604110949;
        public static final int move_in_phone_book = 604110950;
        public static final int move_out_of_phone_book = 604110951;
        public static final int page_bg = 604110952;
        public static final int play_video = 604110953;
        public static final int progress_loading_app = 604110954;
        public static final int pulltorefresh_gif = 604110955;
        public static final int pulltorefresh_gif_1 = 604110956;
        public static final int pulltorefresh_gif_2 = 604110957;
        public static final int real_name_lock = 604110958;
        public static final int search_grey = 604110959;
        public static final int selector_00ac8b_to_018d72 = 604110960;
        public static final int selector_btn_1 = 604110961;
        public static final int selector_btn_2 = 604110962;
        public static final int selector_btn_3 = 604110963;
        public static final int selector_btn_4 = 604110964;
        public static final int selector_fafafa_to_ebebeb = 604110965;
        public static final int selector_ff7901_to_e76801 = 604110966;
        public static final int selector_ffffff_to_cfcfcf = 604110967;
        public static final int selector_green_grey_stroke_with_corners_px_2 = 604110968;
        public static final int selector_rb_select_tag_bg = 604110969;
        public static final int selector_stroke_cfcfcf_to_ffffff = 604110970;
        public static final int shape_bg_circle_blue = 604110971;
        public static final int shape_bg_circle_grey = 604110972;
        public static final int shape_bg_circle_red = 604110973;
        public static final int shape_bg_circle_red_stroke = 604110974;
        public static final int shape_bg_circle_white = 604110975;
        public static final int shape_bg_coner_blue_stoke = 604110976;
        public static final int shape_bg_coner_grey_stoke = 604110977;
        public static final int shape_btn_1_normal = 604110978;
        public static final int shape_btn_1_pressed = 604110979;
        public static final int shape_btn_2_normal = 604110980;
        public static final int shape_btn_2_pressed = 604110981;
        public static final int shape_btn_3_normal = 604110982;
        public static final int shape_btn_3_pressed = 604110983;
        public static final int shape_btn_4_normal = 604110984;
        public static final int shape_btn_4_pressed = 604110985;
        public static final int shape_btn_not_enable = 604110986;
        public static final int shape_line_horizontal = 604110987;
        public static final int shape_line_vertical = 604110988;
        public static final int shape_menu_line = 604110989;
        public static final int shape_progressbar_mini = 604110990;
        public static final int shape_red_circle = 604110991;
        public static final int shape_red_oval = 604110992;
        public static final int shape_red_oval_long = 604110993;
        public static final int shape_stroke_00ac8b = 604110994;
        public static final int shape_stroke_00ac8b_transparent = 604110995;
        public static final int shape_stroke_cfcfcf = 604110996;
        public static final int shape_stroke_ff7901 = 604110997;
        public static final int shape_stroke_ffffff = 604110998;
        public static final int shape_tag_00a0ff_solid = 604110999;
        public static final int shape_tag_00a0ff_stroke = 604111000;
        public static final int shape_tag_00ac8b_solid = 604111001;
        public static final int shape_tag_00ac8b_stroke = 604111002;
        public static final int shape_tag_03d3db_solid = 604111003;
        public static final int shape_tag_03d3db_stroke = 604111004;
        public static final int shape_tag_2876d1_solid = 604111005;
        public static final int shape_tag_2876d1_stroke = 604111006;
        public static final int shape_tag_f43530_solid = 604111007;
        public static final int shape_tag_ff7901_solid = 604111008;
        public static final int shape_tag_ff7901_stroke = 604111009;
        public static final int shape_tag_ff9c00_solid = 604111010;
        public static final int shape_tag_ff9c00_stroke = 604111011;
        public static final int space_line_h_color = 604111012;
        public static final int text_333 = 604111013;
        public static final int text_666 = 604111014;
        public static final int tips_bg = 604111015;
	}

	public static final class id {
        private id() {}
        public static final int FILL = 839319552;
        public static final int STROKE = 839319553;
        public static final int _default = 839319554;
        public static final int _market = 839319555;
        public static final int _supplyhall = 839319556;
        public static final int app_header_text = 839319557;
        public static final int auto = 839319558;
        public static final int both = 839319559;
        public static final int bottom = 839319560;
        public static final int bt_four_button_1 = 839319561;
        public static final int bt_four_button_2 = 839319562;
        public static final int bt_four_button_3 = 839319563;
        public static final int bt_four_button_4 = 839319564;
        public static final int bt_three_button_1 = 839319565;
        public static final int bt_three_button_2 = 839319566;
        public static final int bt_three_button_3 = 839319567;
        public static final int btn_no_data = 839319568;
        public static final int btn_no_data_2 = 839319569;
        public static final int button = 839319570;
        public static final int category_view_item_aquatic_product_id = 839319571;
        public static final int category_view_item_flower_id = 839319572;
        public static final int category_view_item_fruit_id = 839319573;
        public static final int category_view_item_green_plant_id = 839319574;
        public static final int category_view_item_meat_egg_id = 839319575;
        public static final int category_view_item_medicine_id = 839319576;
        public static final int category_view_item_more_id = 839319577;
        public static final int category_view_item_mushroom_id = 839319578;
        public static final int category_view_item_nut_id = 839319579;
        public static final int category_view_item_oil_grain_id = 839319580;
        public static final int category_view_item_others_id = 839319581;
        public static final int category_view_item_special_breed_id = 839319582;
        public static final int category_view_item_vegetable_id = 839319583;
        public static final int choice = 839319584;
        public static final int dismiss = 839319585;
        public static final int fl_four_button_btn1 = 839319586;
        public static final int fl_four_button_btn2 = 839319587;
        public static final int fl_four_button_btn3 = 839319588;
        public static final int fl_four_button_btn4 = 839319589;
        public static final int fl_panel_content = 839319590;
        public static final int fl_select_go_search = 839319591;
        public static final int fl_three_button_1 = 839319592;
        public static final int fl_three_button_2 = 839319593;
        public static final int fl_three_button_3 = 839319594;
        public static final int gv_imageviews = 839319595;
        public static final int height = 839319596;
        public static final int highlight = 839319597;
        public static final int horizontal = 839319598;
        public static final int image = 839319599;
        public static final int image_tag = 604438718;
        public static final int iv_avatar = 839319600;
        public static final int iv_bottom_border = 839319601;
        public static final int iv_checked = 839319602;
        public static final int iv_close = 839319603;
        public static final int iv_custormer_arrow = 839319604;
        public static final int iv_dial = 839319605;
        public static final int iv_icon = 839319606;
        public static final int iv_level_1 = 839319607;
        public static final int iv_level_2 = 839319608;
        public static final int iv_level_3 = 839319609;
        public static final int iv_level_4 = 839319610;
        public static final int iv_level_5 = 839319611;
        public static final int iv_msg = 839319612;
        public static final int iv_title_bar_menu = 839319613;
        public static final int iv_top_border = 839319614;
        public static final int left = 839319615;
        public static final int ll_menu_list = 839319616;
        public static final int ll_panel_handle = 839319617;
        public static final int ll_user_info = 839319618;
        public static final int lv_location_filter_city = 839319619;
        public static final int lv_location_filter_county = 839319620;
        public static final int lv_location_filter_province = 839319621;
        public static final int menu = 839319622;
        public static final int mode_1 = 839319623;
        public static final int mode_2 = 839319624;
        public static final int none = 839319625;
        public static final int normal = 839319626;
        public static final int p_location_filter_drawer = 839319627;
        public static final int progress_bar = 839319628;
        public static final int provider = 839319629;
        public static final int provision = 839319630;
        public static final int pull_to_refresh_image = 839319631;
        public static final int pull_to_refresh_sub_text = 839319632;
        public static final int pull_to_refresh_text_1 = 839319633;
        public static final int purchase = 839319634;
        public static final int purchaser = 839319635;
        public static final int rb_all = 839319636;
        public static final int rb_not = 839319637;
        public static final int rel_customer_info = 839319638;
        public static final int rel_user_tag = 839319639;
        public static final int reveal = 839319640;
        public static final int right = 839319641;
        public static final int rv_list = 839319642;
        public static final int supply = 839319643;
        public static final int tag_1 = 839319644;
        public static final int tag_2 = 839319645;
        public static final int tag_3 = 839319646;
        public static final int tb_common_titlebar = 839319647;
        public static final int top = 839319648;
        public static final int tv_1_name = 839319649;
        public static final int tv_1_values = 839319650;
        public static final int tv_2_name = 839319651;
        public static final int tv_2_values = 839319652;
        public static final int tv_action_right = 839319653;
        public static final int tv_comment_count = 839319654;
        public static final int tv_common_product_title = 839319655;
        public static final int tv_company = 839319656;
        public static final int tv_content = 839319657;
        public static final int tv_customer = 839319658;
        public static final int tv_customer_age = 839319659;
        public static final int tv_customer_type = 839319660;
        public static final int tv_hint = 839319661;
        public static final int tv_msg = 839319662;
        public static final int tv_name = 839319663;
        public static final int tv_no_data = 839319664;
        public static final int tv_no_data_1 = 839319665;
        public static final int tv_rating_count = 839319666;
        public static final int tv_title_bar_action = 839319667;
        public static final int tv_title_bar_back = 839319668;
        public static final int ucv_read_circle = 839319669;
        public static final int vertical = 839319670;
        public static final int view_space_line = 839319671;
        public static final int view_suppliy_type = 839319672;
        public static final int view_ymt_common_title_tips = 839319673;
        public static final int vs_content = 839319674;
        public static final int width = 839319675;
	}

	public static final class integer {
        private integer() {}
        public static final int animation_default_duration = 604504064;
        public static final int card_flip_time_full = 604504065;
        public static final int card_flip_time_half = 604504066;
        public static final int et_provision_max_length = 604504067;
        public static final int provision_product_pic_count = 604504068;
        public static final int provision_provider_pic_count = 604504069;
        public static final int publish_fragment_bottom_weight = 604504070;
        public static final int publish_fragment_top_weight = 604504071;
        public static final int supplier_ratingbar_image_height = 604504072;
        public static final int upload_pic_preview_size = 604504073;
	}

	public static final class layout {
        private layout() {}
        public static final int app_header_search_with_back = 604176384;
        public static final int app_header_search_with_back_and_right_menu = 604176385;
        public static final int app_header_with_back = 604176386;
        public static final int app_header_with_back_and_right_button = 604176387;
        public static final int app_header_with_back_and_right_image = 604176388;
        public static final int app_header_with_back_and_right_menu = 604176389;
        public static final int item_menu = 604176390;
        public static final int list_item_select_contacts = 604176391;
        public static final int list_view = 604176392;
        public static final int pull_to_refresh_header_view = 604176393;
        public static final int view_client_no_data = 604176394;
        public static final int view_empty_list_data = 604176395;
        public static final int view_four_button = 604176396;
        public static final int view_load_more = 604176397;
        public static final int view_my_home_no_data = 604176398;
        public static final int view_page_divier = 604176399;
        public static final int view_panel_handle = 604176400;
        public static final int view_pop_menu = 604176401;
        public static final int view_progress_indeterminate_app = 604176402;
        public static final int view_property = 604176403;
        public static final int view_search_header = 604176404;
        public static final int view_select_tag_checkbox = 604176405;
        public static final int view_seller_customer_info = 604176406;
        public static final int view_space_line = 604176407;
        public static final int view_space_line_vertical = 604176408;
        public static final int view_three_button = 604176409;
        public static final int view_title_bar = 604176410;
        public static final int view_vertical_line = 604176411;
        public static final int view_ymt_common_title_tips = 604176412;
        public static final int view_ymt_common_title_tips_real_content = 604176413;
	}

	public static final class color {
		public static final int app_header_bg=0x24060000;
		public static final int audio_file_upload_failed_color=0x24060001;
		public static final int audio_file_uploaded_color=0x24060002;
		public static final int background_tab_pressed=0x24060003;
		public static final int bg_pink_fff6d5=0x24060004;
		public static final int black=0x24060005;
		public static final int btn_style_2_text_selector=0x24060006;
		public static final int btn_supplydetail_green=0x24060007;
		public static final int btn_supplydetail_green_press=0x24060008;
		public static final int btn_supplydetail_orange=0x24060009;
		public static final int btn_supplydetail_orange_press=0x2406000a;
		public static final int btn_white_5_text_selector=0x2406000b;
		public static final int btn_white_5_text_selector_2=0x2406000c;
		public static final int business_location_press=0x2406000d;
		public static final int business_tab_title=0x2406000e;
		public static final int cash_back_pickup_text=0x2406000f;
		public static final int cash_back_refund_text=0x24060010;
		public static final int category_gv_space_line_color=0x24060011;
		public static final int cgn=0x24060012;
		public static final int cgy=0x24060013;
		public static final int cgy_2=0x24060014;
		public static final int cgy_dbdbdb=0x24060015;
		public static final int cgy_dcdcdc=0x24060016;
		public static final int cgy_e7e7e7=0x24060017;
		public static final int cgy_e8e8e8=0x24060018;
		public static final int color_008168=0x24060019;
		public static final int color_00977A=0x2406001a;
		public static final int color_00a0ff=0x2406001b;
		public static final int color_00ac8b=0x2406001c;
		public static final int color_00ad8b=0x2406001d;
		public static final int color_018d72=0x2406001e;
		public static final int color_037fdf=0x2406001f;
		public static final int color_03d3db=0x24060020;
		public static final int color_121212=0x24060021;
		public static final int color_15f655=0x24060022;
		public static final int color_22d000=0x24060023;
		public static final int color_25b7d3=0x24060024;
		public static final int color_28=0x24060025;
		public static final int color_2876d1=0x24060026;
		public static final int color_32bea6=0x24060027;
		public static final int color_333333=0x24060028;
		public static final int color_3c999999=0x24060029;
		public static final int color_41A5FB=0x2406002a;
		public static final int color_5a5a5a=0x2406002b;
		public static final int color_5e729a=0x2406002c;
		public static final int color_63b00c=0x2406002d;
		public static final int color_6600ac8b=0x2406002e;
		public static final int color_666666=0x2406002f;
		public static final int color_6ebbac=0x24060030;
		public static final int color_6ed406=0x24060031;
		public static final int color_888=0x24060032;
		public static final int color_8957a1=0x24060033;
		public static final int color_8fc31f=0x24060034;
		public static final int color_999999=0x24060035;
		public static final int color_b3b3b3=0x24060036;
		public static final int color_b7b7b7=0x24060037;
		public static final int color_bfcdcdcd=0x24060038;
		public static final int color_bg_eee=0x24060039;
		public static final int color_black=0x2406003a;
		public static final int color_black_08=0x2406003b;
		public static final int color_black_15=0x2406003c;
		public static final int color_black_2=0x2406003d;
		public static final int color_black_3=0x2406003e;
		public static final int color_blue=0x2406003f;
		public static final int color_btn_yellow_normal=0x24060040;
		public static final int color_btn_yellow_press=0x24060041;
		public static final int color_c5c5c5=0x24060042;
		public static final int color_c6c6c6=0x24060043;
		public static final int color_ce1b1b=0x24060044;
		public static final int color_cfcfcf=0x24060045;
		public static final int color_d1d1d1=0x24060046;
		public static final int color_e2011d=0x24060047;
		public static final int color_e2e2e2=0x24060048;
		public static final int color_e5e5e5=0x24060049;
		public static final int color_e6e6e6=0x2406004a;
		public static final int color_e76801=0x2406004b;
		public static final int color_e8e8e8=0x2406004c;
		public static final int color_eb6100=0x2406004d;
		public static final int color_ebebeb=0x2406004e;
		public static final int color_ec1b1b=0x2406004f;
		public static final int color_ed021f=0x24060050;
		public static final int color_f2f2f2=0x24060051;
		public static final int color_f3f3f3=0x24060052;
		public static final int color_f5f5f5=0x24060053;
		public static final int color_f6f6f6=0x24060054;
		public static final int color_f8f8f8=0x24060055;
		public static final int color_fafafa=0x24060056;
		public static final int color_fafafc=0x24060057;
		public static final int color_fbfbfb=0x24060058;
		public static final int color_fcfcfc=0x24060059;
		public static final int color_fdfdfd=0x2406005a;
		public static final int color_fefbf2=0x2406005b;
		public static final int color_fefefe=0x2406005c;
		public static final int color_ff0202=0x2406005d;
		public static final int color_ff3530=0x2406005e;
		public static final int color_ff6022=0x2406005f;
		public static final int color_ff7901=0x24060060;
		public static final int color_ff9c00=0x24060061;
		public static final int color_fff2d2=0x24060062;
		public static final int color_fff7e4=0x24060063;
		public static final int color_ffffff=0x24060064;
		public static final int color_green_00ad8a=0x24060065;
		public static final int color_green_01a182=0x24060066;
		public static final int color_green_03ab89=0x24060067;
		public static final int color_green_049d7e=0x24060068;
		public static final int color_grey=0x24060069;
		public static final int color_grey_3=0x2406006a;
		public static final int color_grey_press=0x2406006b;
		public static final int color_main_page_function_item1=0x2406006c;
		public static final int color_main_page_function_item2=0x2406006d;
		public static final int color_main_page_function_item3=0x2406006e;
		public static final int color_main_page_function_item4=0x2406006f;
		public static final int color_orange=0x24060070;
		public static final int color_orange_press=0x24060071;
		public static final int color_selector_green_grey=0x24060072;
		public static final int color_transparent_black=0x24060073;
		public static final int common_item_press=0x24060074;
		public static final int common_item_press_66=0x24060075;
		public static final int common_item_press_light_green=0x24060076;
		public static final int common_text_color=0x24060077;
		public static final int customer_text_color=0x24060078;
		public static final int cw=0x24060079;
		public static final int cw_30=0x2406007a;
		public static final int dark_gray=0x2406007b;
		public static final int del_pic_bg_gray=0x2406007c;
		public static final int green_85c43d=0x2406007d;
		public static final int half_transparent=0x2406007e;
		public static final int horizontal_line_blue_color=0x2406007f;
		public static final int image_bg=0x24060080;
		public static final int item_divider=0x24060081;
		public static final int light_grey=0x24060082;
		public static final int link_blue=0x24060083;
		public static final int liteDark=0x24060084;
		public static final int page_bg=0x24060085;
		public static final int price_red=0x24060086;
		public static final int property_btn_selector=0x24060087;
		public static final int property_child_text_bg=0x24060088;
		public static final int property_child_text_bg_pressed=0x24060089;
		public static final int radio_button_text_green_white_selector=0x2406008a;
		public static final int radio_button_text_selector=0x2406008b;
		public static final int radio_button_text_white_black_selector=0x2406008c;
		public static final int radio_button_text_white_green_selector=0x2406008d;
		public static final int radio_button_text_white_orange_selector=0x2406008e;
		public static final int red=0x2406008f;
		public static final int refund_bg=0x24060090;
		public static final int selected_text_color=0x24060091;
		public static final int selector_rb_select_tag_text_color_333333=0x24060092;
		public static final int selector_rb_select_tag_text_color_666666=0x24060093;
		public static final int selector_rb_select_tag_text_color_grey=0x24060094;
		public static final int signed_text_color=0x24060095;
		public static final int std_pro_item_gray=0x24060096;
		public static final int subtab_btn_color=0x24060097;
		public static final int tab_textGreen=0x24060098;
		public static final int textBgGrey=0x24060099;
		public static final int textBgGrey1=0x2406009a;
		public static final int textBgGrey2=0x2406009b;
		public static final int textBgGrey3=0x2406009c;
		public static final int textGray=0x2406009d;
		public static final int textGrey1=0x2406009e;
		public static final int textWhite=0x2406009f;
		public static final int text_333=0x240600a0;
		public static final int text_666=0x240600a1;
		public static final int text_666666_green_selector=0x240600a2;
		public static final int text_6f=0x240600a3;
		public static final int text_999=0x240600a4;
		public static final int text_call_yellow=0x240600a5;
		public static final int text_dark_orange=0x240600a6;
		public static final int text_light_orange=0x240600a7;
		public static final int text_read_more_bg_selector=0x240600a8;
		public static final int text_red=0x240600a9;
		public static final int textview_market_choose_city=0x240600aa;
		public static final int title_bg_color=0x240600ab;
		public static final int transparent=0x240600ac;
		public static final int tv_line_color=0x240600ad;
		public static final int view_categray_item_bg_nor=0x240600ae;
		public static final int view_categray_item_bg_press=0x240600af;
		public static final int voice_chat_hold_to_record=0x240600b0;
		public static final int voice_chat_loose_to_stop_recording=0x240600b1;
		public static final int white=0x240600b2;
		public static final int white10=0x240600b3;
		public static final int white30=0x240600b4;
		public static final int white50=0x240600b5;
		public static final int white90=0x240600b6;
		public static final int yellow_fed328=0x240600b7;
		private color() {}
	}

	public static final class attr {
		public static final int action=0x32010000;
		public static final int add_pic_drawable=0x32010001;
		public static final int alpha_factor=0x32010002;
		public static final int animationDuration=0x32010003;
		public static final int autofitRadius=0x32010004;
		public static final int base_on=0x32010005;
		public static final int border_color=0x32010006;
		public static final int border_overlay=0x32010007;
		public static final int border_width=0x32010008;
		public static final int btn1_background=0x32010009;
		public static final int btn1_icon=0x3201000a;
		public static final int btn1_text=0x3201000b;
		public static final int btn1_text_color=0x3201000c;
		public static final int btn1_text_size=0x3201000d;
		public static final int btn2_background=0x3201000e;
		public static final int btn2_icon=0x3201000f;
		public static final int btn2_text=0x32010010;
		public static final int btn2_text_color=0x32010011;
		public static final int btn2_text_size=0x32010012;
		public static final int btn3_background=0x32010013;
		public static final int btn3_icon=0x32010014;
		public static final int btn3_text=0x32010015;
		public static final int btn3_text_color=0x32010016;
		public static final int btn3_text_size=0x32010017;
		public static final int btn_1_background=0x32010018;
		public static final int btn_1_icon=0x32010019;
		public static final int btn_1_text=0x3201001a;
		public static final int btn_1_textColor=0x3201001b;
		public static final int btn_2_background=0x3201001c;
		public static final int btn_2_icon=0x3201001d;
		public static final int btn_2_text=0x3201001e;
		public static final int btn_2_textColor=0x3201001f;
		public static final int btn_3_background=0x32010020;
		public static final int btn_3_icon=0x32010021;
		public static final int btn_3_text=0x32010022;
		public static final int btn_3_textColor=0x32010023;
		public static final int btn_4_background=0x32010024;
		public static final int btn_4_icon=0x32010025;
		public static final int btn_4_text=0x32010026;
		public static final int btn_4_textColor=0x32010027;
		public static final int bubble_angle=0x32010028;
		public static final int bubble_arrowHeight=0x32010029;
		public static final int bubble_arrowLocation=0x3201002a;
		public static final int bubble_arrowOffset=0x3201002b;
		public static final int bubble_arrowTop=0x3201002c;
		public static final int bubble_arrowWidth=0x3201002d;
		public static final int buttonText=0x3201002e;
		public static final int centerDescription=0x3201002f;
		public static final int centerDrawableft=0x32010030;
		public static final int centerDrawablepadding=0x32010031;
		public static final int centerTextColor=0x32010032;
		public static final int centerTextSize=0x32010033;
		public static final int circular_parallax=0x32010034;
		public static final int closedHandle=0x32010035;
		public static final int content=0x32010036;
		public static final int cornerRadius=0x32010037;
		public static final int debugDraw=0x32010038;
		public static final int default_displayed_rows=0x32010039;
		public static final int desaturateOnPress=0x3201003a;
		public static final int empty_button=0x240c0002;
		public static final int empty_desc=0x240c0003;
		public static final int empty_image=0x240c0004;
		public static final int empty_link=0x240c0005;
		public static final int empty_style=0x240c0006;
		public static final int empty_title=0x240c0007;
		public static final int enables_corner_radius=0x3201003b;
		public static final int filter_content=0x3201003c;
		public static final int filter_title=0x3201003d;
		public static final int filter_type=0x3201003e;
		public static final int grid_horizontal_spacing=0x3201003f;
		public static final int grid_vertical_spacing=0x32010040;
		public static final int grid_view_background=0x32010041;
		public static final int grid_view_num_columns=0x32010042;
		public static final int handle=0x32010043;
		public static final int horizontalSpacing=0x32010044;
		public static final int inner_parallax_factor=0x32010045;
		public static final int isOnlyThree=0x32010046;
		public static final int is_setting_main_categories=0x32010047;
		public static final int is_show_markets=0x32010048;
		public static final int item_text_size=0x32010049;
		public static final int layout_horizontalSpacing=0x3201004a;
		public static final int layout_newLine=0x3201004b;
		public static final int layout_verticalSpacing=0x3201004c;
		public static final int leftDescription=0x3201004d;
		public static final int leftDrawableLeft=0x3201004e;
		public static final int leftDrawablepadding=0x3201004f;
		public static final int leftTextColor=0x32010050;
		public static final int leftTextSize=0x32010051;
		public static final int linearFlying=0x32010052;
		public static final int marginTop=0x32010053;
		public static final int max=0x32010054;
		public static final int max_count=0x32010055;
		public static final int met_accentTypeface=0x32010056;
		public static final int met_autoValidate=0x32010057;
		public static final int met_baseColor=0x32010058;
		public static final int met_bottomTextSize=0x32010059;
		public static final int met_checkCharactersCountAtBeginning=0x3201005a;
		public static final int met_clearButton=0x3201005b;
		public static final int met_errorColor=0x3201005c;
		public static final int met_floatingLabel=0x3201005d;
		public static final int met_floatingLabelAlwaysShown=0x3201005e;
		public static final int met_floatingLabelAnimating=0x3201005f;
		public static final int met_floatingLabelPadding=0x32010060;
		public static final int met_floatingLabelText=0x32010061;
		public static final int met_floatingLabelTextColor=0x32010062;
		public static final int met_floatingLabelTextSize=0x32010063;
		public static final int met_helperText=0x32010064;
		public static final int met_helperTextAlwaysShown=0x32010065;
		public static final int met_helperTextColor=0x32010066;
		public static final int met_hideUnderline=0x32010067;
		public static final int met_iconLeft=0x32010068;
		public static final int met_iconPadding=0x32010069;
		public static final int met_iconRight=0x3201006a;
		public static final int met_maxCharacters=0x3201006b;
		public static final int met_minBottomTextLines=0x3201006c;
		public static final int met_minCharacters=0x3201006d;
		public static final int met_primaryColor=0x3201006e;
		public static final int met_singleLineEllipsis=0x3201006f;
		public static final int met_textColor=0x32010070;
		public static final int met_textColorHint=0x32010071;
		public static final int met_typeface=0x32010072;
		public static final int met_underlineColor=0x32010073;
		public static final int met_validateOnFocusLost=0x32010074;
		public static final int minTextSize=0x32010075;
		public static final int numColor=0x32010076;
		public static final int numSize=0x32010077;
		public static final int openedHandle=0x32010078;
		public static final int orientation=0x32010079;
		public static final int parallax_factor=0x3201007a;
		public static final int parallax_views_num=0x3201007b;
		public static final int parallexOffset=0x3201007c;
		public static final int position=0x3201007d;
		public static final int precision=0x3201007e;
		public static final int pstsDividerColor=0x3201007f;
		public static final int pstsDividerPadding=0x32010080;
		public static final int pstsIndicatorColor=0x32010081;
		public static final int pstsIndicatorHeight=0x32010082;
		public static final int pstsScrollOffset=0x32010083;
		public static final int pstsShouldExpand=0x32010084;
		public static final int pstsTabBackground=0x32010085;
		public static final int pstsTabPaddingLeftRight=0x32010086;
		public static final int pstsTextAllCaps=0x32010087;
		public static final int pstsUnderlineColor=0x32010088;
		public static final int pstsUnderlineHeight=0x32010089;
		public static final int pstsUnreadMsgBackground=0x3201008a;
		public static final int roundColor=0x3201008b;
		public static final int roundProgressColor=0x3201008c;
		public static final int roundWidth=0x3201008d;
		public static final int sizeToFit=0x3201008e;
		public static final int source=0x3201008f;
		public static final int style=0x32010090;
		public static final int style_mode=0x32010091;
		public static final int subTitle=0x32010092;
		public static final int swipeActionLeft=0x32010093;
		public static final int swipeActionRight=0x32010094;
		public static final int swipeAnimationTime=0x32010095;
		public static final int swipeBackView=0x32010096;
		public static final int swipeCloseAllItemsWhenMoveList=0x32010097;
		public static final int swipeDrawableChecked=0x32010098;
		public static final int swipeDrawableUnchecked=0x32010099;
		public static final int swipeFrontView=0x3201009a;
		public static final int swipeMode=0x3201009b;
		public static final int swipeOffsetLeft=0x3201009c;
		public static final int swipeOffsetRight=0x3201009d;
		public static final int swipeOpenOnLongPress=0x3201009e;
		public static final int textColor=0x3201009f;
		public static final int textIsDisplayable=0x320100a0;
		public static final int textSize=0x320100a1;
		public static final int titleText=0x320100a2;
		public static final int used_scene=0x320100a3;
		public static final int verticalSpacing=0x320100a4;
		public static final int viewtype=0x320100a5;
		public static final int weight=0x320100a6;
		private attr() {}
	}

	public static final class anim {
		public static final int slide_in_left=0x24040000;
		public static final int slide_in_right=0x24040001;
		public static final int slide_out_left=0x24040002;
		public static final int slide_out_right=0x24040003;
		private anim() {}
	}
}
