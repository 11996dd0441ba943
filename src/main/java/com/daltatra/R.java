package com.daltatra;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 0x7f060076;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_privacy_card = 0x7f08007c;
    public static int ic_launcher_background = 0x7f0800fb;
    public static int rn_edit_text_material = 0x7f08019f;
    public static int src_assets_app_software_info_logo = 0x7f0801a0;
    public static int src_assets_ios_lanager_lanager = 0x7f0801a1;
    public static int src_assets_ios_mine_365_365 = 0x7f0801a2;
    public static int src_assets_ios_mine_account_account = 0x7f0801a3;
    public static int src_assets_ios_mine_aly_addddd_button_icon_aly_addddd_button_icon = 0x7f0801a4;
    public static int src_assets_ios_mine_aly_btnx_aly_btnx = 0x7f0801a5;
    public static int src_assets_ios_mine_aly_buzhou_icon_aly_buzhou_icon = 0x7f0801a6;
    public static int src_assets_ios_mine_aly_checkeeee_icon_aly_checkeeee_icon = 0x7f0801a7;
    public static int src_assets_ios_mine_aly_coc_icon_aly_coc_icon = 0x7f0801a8;
    public static int src_assets_ios_mine_aly_coupon2_icon_aly_coupon2_icon = 0x7f0801a9;
    public static int src_assets_ios_mine_aly_coupon3_icon_aly_coupon3_icon = 0x7f0801aa;
    public static int src_assets_ios_mine_aly_coupon_success_icon_aly_coupon_success_icon = 0x7f0801ab;
    public static int src_assets_ios_mine_aly_delete_icon_aly_delete_icon = 0x7f0801ac;
    public static int src_assets_ios_mine_aly_delivery_icon_aly_delivery_icon = 0x7f0801ad;
    public static int src_assets_ios_mine_aly_dellll_button_icon_aly_dellll_button_icon = 0x7f0801ae;
    public static int src_assets_ios_mine_aly_dianneilingjuan_icon_aly_dianneilingjuan_icon = 0x7f0801af;
    public static int src_assets_ios_mine_aly_download_icon_aly_download_icon = 0x7f0801b0;
    public static int src_assets_ios_mine_aly_goto_icon_aly_goto_icon = 0x7f0801b1;
    public static int src_assets_ios_mine_aly_home_icon_aly_home_icon = 0x7f0801b2;
    public static int src_assets_ios_mine_aly_manjian_icon_aly_manjian_icon = 0x7f0801b3;
    public static int src_assets_ios_mine_aly_ntime_icon_aly_ntime_icon = 0x7f0801b4;
    public static int src_assets_ios_mine_aly_point_icon_aly_point_icon = 0x7f0801b5;
    public static int src_assets_ios_mine_aly_printer_icon_aly_printer_icon = 0x7f0801b6;
    public static int src_assets_ios_mine_aly_quan_icon_aly_quan_icon = 0x7f0801b7;
    public static int src_assets_ios_mine_aly_redo_icon_aly_redo_icon = 0x7f0801b8;
    public static int src_assets_ios_mine_aly_select_icon_aly_select_icon = 0x7f0801b9;
    public static int src_assets_ios_mine_aly_select_user_icon_aly_select_user_icon = 0x7f0801ba;
    public static int src_assets_ios_mine_aly_share_icon_aly_share_icon = 0x7f0801bb;
    public static int src_assets_ios_mine_aly_shop_icon_aly_shop_icon = 0x7f0801bc;
    public static int src_assets_ios_mine_aly_shop_manager_icon_aly_shop_manager_icon = 0x7f0801bd;
    public static int src_assets_ios_mine_aly_stime_icon_aly_stime_icon = 0x7f0801be;
    public static int src_assets_ios_mine_aly_tab_closed_aly_tab_closed = 0x7f0801bf;
    public static int src_assets_ios_mine_aly_tabopen_aly_tabopen = 0x7f0801c0;
    public static int src_assets_ios_mine_aly_task_header_icon_aly_task_header_icon = 0x7f0801c1;
    public static int src_assets_ios_mine_aly_toggle2_icon_aly_toggle2_icon = 0x7f0801c2;
    public static int src_assets_ios_mine_aly_toggle_icon_aly_toggle_icon = 0x7f0801c3;
    public static int src_assets_ios_mine_aly_uncheckeeee_icon_aly_uncheckeeee_icon = 0x7f0801c4;
    public static int src_assets_ios_mine_arrow_s_down_arrow_s_down = 0x7f0801c5;
    public static int src_assets_ios_mine_balance_info_down_balance_info_down = 0x7f0801c6;
    public static int src_assets_ios_mine_btn_choose_default_btn_choose_default = 0x7f0801c7;
    public static int src_assets_ios_mine_btn_choose_selected_btn_choose_selected = 0x7f0801c8;
    public static int src_assets_ios_mine_btn_close_btn_close = 0x7f0801c9;
    public static int src_assets_ios_mine_btn_open_btn_open = 0x7f0801ca;
    public static int src_assets_ios_mine_buzhou1_buzhou1 = 0x7f0801cb;
    public static int src_assets_ios_mine_buzhou2_buzhou2 = 0x7f0801cc;
    public static int src_assets_ios_mine_buzhou3_buzhou3 = 0x7f0801cd;
    public static int src_assets_ios_mine_cell_right_arrow2_next_cell_right_arrow2_next = 0x7f0801ce;
    public static int src_assets_ios_mine_cell_right_arrow_next_icon_arrow_next = 0x7f0801cf;
    public static int src_assets_ios_mine_close_close = 0x7f0801d0;
    public static int src_assets_ios_mine_dot_dot = 0x7f0801d1;
    public static int src_assets_ios_mine_eater_eater = 0x7f0801d2;
    public static int src_assets_ios_mine_global_bar_dissmiss_x = 0x7f0801d3;
    public static int src_assets_ios_mine_icon_add_photo_icon_add_photo = 0x7f0801d4;
    public static int src_assets_ios_mine_icon_arrow_down_icon_arrow_down = 0x7f0801d5;
    public static int src_assets_ios_mine_icon_arrow_up_icon_arrow_up = 0x7f0801d6;
    public static int src_assets_ios_mine_icon_bad_defult_icon_bad_defult = 0x7f0801d7;
    public static int src_assets_ios_mine_icon_big_question_icon_big_question = 0x7f0801d8;
    public static int src_assets_ios_mine_icon_choose_icon_choose = 0x7f0801d9;
    public static int src_assets_ios_mine_icon_cuxiaoguanli_icon_cuxiaoguanli = 0x7f0801da;
    public static int src_assets_ios_mine_icon_dayinshezhi_icon_dayinshezhi = 0x7f0801db;
    public static int src_assets_ios_mine_icon_delete_activity_icon_delete_activity = 0x7f0801dc;
    public static int src_assets_ios_mine_icon_dianpuguanli_icon_dianpuguanli = 0x7f0801dd;
    public static int src_assets_ios_mine_icon_fullact1_icon_fullact1 = 0x7f0801de;
    public static int src_assets_ios_mine_icon_fullact2_icon_fullact2 = 0x7f0801df;
    public static int src_assets_ios_mine_icon_fullact3_icon_fullact3 = 0x7f0801e0;
    public static int src_assets_ios_mine_icon_good_default_icon_good_default = 0x7f0801e1;
    public static int src_assets_ios_mine_icon_group1_icon_group1 = 0x7f0801e2;
    public static int src_assets_ios_mine_icon_group2_icon_group2 = 0x7f0801e3;
    public static int src_assets_ios_mine_icon_group3_icon_group3 = 0x7f0801e4;
    public static int src_assets_ios_mine_icon_group4_icon_group4 = 0x7f0801e5;
    public static int src_assets_ios_mine_icon_group5_icon_group5 = 0x7f0801e6;
    public static int src_assets_ios_mine_icon_group6_icon_group6 = 0x7f0801e7;
    public static int src_assets_ios_mine_icon_group7_icon_group7 = 0x7f0801e8;
    public static int src_assets_ios_mine_icon_huodongbaoming_icon_huodongbaoming = 0x7f0801e9;
    public static int src_assets_ios_mine_icon_info_icon_info = 0x7f0801ea;
    public static int src_assets_ios_mine_icon_jiajiagou_empty_icon_jiajiagou_empty = 0x7f0801eb;
    public static int src_assets_ios_mine_icon_jiajiagou_icon_jiajiagou = 0x7f0801ec;
    public static int src_assets_ios_mine_icon_jiesuantongji_icon_jiesuantongji = 0x7f0801ed;
    public static int src_assets_ios_mine_icon_next_icon_next = 0x7f0801ee;
    public static int src_assets_ios_mine_icon_refresh_icon_refresh = 0x7f0801ef;
    public static int src_assets_ios_mine_icon_ruanjianshezhi_icon_ruanjianshezhi = 0x7f0801f0;
    public static int src_assets_ios_mine_icon_search_icon_search = 0x7f0801f1;
    public static int src_assets_ios_mine_icon_shangpinguanli_icon_shangpinguanli = 0x7f0801f2;
    public static int src_assets_ios_mine_icon_timeact1_icon_timeact1 = 0x7f0801f3;
    public static int src_assets_ios_mine_icon_timeact2_icon_timeact2 = 0x7f0801f4;
    public static int src_assets_ios_mine_icon_timeact3_icon_timeact3 = 0x7f0801f5;
    public static int src_assets_ios_mine_icon_timeact4_icon_timeact4 = 0x7f0801f6;
    public static int src_assets_ios_mine_icon_timeact5_icon_timeact5 = 0x7f0801f7;
    public static int src_assets_ios_mine_icon_timeact6_icon_timeact6 = 0x7f0801f8;
    public static int src_assets_ios_mine_icon_timeact7_icon_timeact7 = 0x7f0801f9;
    public static int src_assets_ios_mine_icon_timeact8_icon_timeact8 = 0x7f0801fa;
    public static int src_assets_ios_mine_icon_timeact_icon_timeact = 0x7f0801fb;
    public static int src_assets_ios_mine_icon_writeoff_icon_writeoff = 0x7f0801fc;
    public static int src_assets_ios_mine_icon_yingyeshuju_icon_yingyeshuju = 0x7f0801fd;
    public static int src_assets_ios_mine_icon_yonghupingjia_icon_yonghupingjia = 0x7f0801fe;
    public static int src_assets_ios_mine_message_order_message_order = 0x7f0801ff;
    public static int src_assets_ios_mine_mineshop_sale_backimageview_rectangle9 = 0x7f080200;
    public static int src_assets_ios_mine_mineshop_topimage_bubble_new = 0x7f080201;
    public static int src_assets_ios_mine_minshop_arrow_down_icon_arrow_down = 0x7f080202;
    public static int src_assets_ios_mine_moth_printer_image_moth_printer_image = 0x7f080203;
    public static int src_assets_ios_mine_new_goods_icon_new_goods_icon = 0x7f080204;
    public static int src_assets_ios_mine_pingjiastart_pingjiastart = 0x7f080205;
    public static int src_assets_ios_mine_rectangle_rectangle8copy13 = 0x7f080206;
    public static int src_assets_ios_mine_sancan_sancan = 0x7f080207;
    public static int src_assets_ios_mine_search_icon_v60_search_icon_v60 = 0x7f080208;
    public static int src_assets_ios_mine_shop_cutoff_plus_shop_cutoff_plus = 0x7f080209;
    public static int src_assets_ios_mine_shop_cutoff_subtract_shop_cutoff_subtract = 0x7f08020a;
    public static int src_assets_ios_mine_shop_info_icon_shop_info_icon = 0x7f08020b;
    public static int src_assets_ios_mine_signbgimage_signbgimage = 0x7f08020c;
    public static int src_assets_ios_mine_zhanshiqu1_zhanshiqu1 = 0x7f08020d;
    public static int src_assets_ios_mine_zhanshiqu2_zhanshiqu2 = 0x7f08020e;
    public static int src_assets_ios_mine_zhanshiqu3_zhanshiqu3 = 0x7f08020f;
    public static int src_assets_ios_operation_aly_scan_order_icon_aly_scan_order_icon = 0x7f080210;
    public static int src_assets_ios_operation_icon_shopgif = 0x7f080211;
    public static int src_assets_ios_order_aly_arrow_down_icon_aly_arrow_down_icon = 0x7f080212;
    public static int src_assets_ios_order_aly_arrow_up_icon_aly_arrow_up_icon = 0x7f080213;
    public static int src_assets_ios_order_aly_check_order_icon_aly_check_order_icon = 0x7f080214;
    public static int src_assets_ios_order_aly_help1_iocn_aly_help1_iocn = 0x7f080215;
    public static int src_assets_ios_order_aly_icon_iphone_aly_icon_iphone = 0x7f080216;
    public static int src_assets_ios_order_aly_image_success_icon_aly_image_success_icon = 0x7f080217;
    public static int src_assets_ios_order_aly_keyboard_delete_icon_aly_keyboard_delete_icon = 0x7f080218;
    public static int src_assets_ios_order_aly_select_printer_icon_aly_select_printer_icon = 0x7f080219;
    public static int src_assets_ios_order_aly_selected_h_icon_aly_selected_h_icon = 0x7f08021a;
    public static int src_assets_ios_order_aly_switch_close_icon_aly_switch_close_icon = 0x7f08021b;
    public static int src_assets_ios_order_aly_switch_open_icon_aly_switch_open_icon = 0x7f08021c;
    public static int src_assets_ios_order_aly_unselect_printer_icon_aly_unselect_printer_icon = 0x7f08021d;
    public static int src_assets_ios_order_icon_aptitude_default_icon_aptitude_default = 0x7f08021e;
    public static int src_assets_ios_order_icon_choose_time_nor_icon_choose_time_nor = 0x7f08021f;
    public static int src_assets_ios_order_icon_choose_time_sel_down_icon_choose_time_sel_down = 0x7f080220;
    public static int src_assets_ios_order_icon_choose_time_sel_up_icon_choose_time_sel_up = 0x7f080221;
    public static int src_assets_ios_order_icon_paysuccesshook_icon_paysuccesshook = 0x7f080222;
    public static int src_assets_ios_order_icon_unselect_gary_c_icon_unselect_gary_c = 0x7f080223;
    public static int src_assets_ios_order_order_date_down_order_date_down = 0x7f080224;
    public static int src_assets_ios_order_order_date_up_order_date_up = 0x7f080225;
    public static int src_assets_ios_order_order_list_phone_order_list_phone = 0x7f080226;
    public static int src_assets_ios_order_orderlist_bgimageview_rectanglecopy = 0x7f080227;
    public static int src_assets_ios_order_rectangle402_rectangle402 = 0x7f080228;
    public static int src_assets_ios_order_refund_progress_nor_refund_progress_nor = 0x7f080229;
    public static int src_assets_ios_order_refund_progress_sel_refund_progress_sel = 0x7f08022a;
    public static int src_assets_ios_order_tel_tel = 0x7f08022b;
    public static int src_assets_ios_order_tuoyuanxing_tuoyuanxing = 0x7f08022c;
    public static int src_assets_ios_shopmanager_aly_normal_dot_icon_aly_normal_dot_icon = 0x7f08022d;
    public static int src_assets_ios_shopmanager_aly_page_dot_icon_aly_page_dot_icon = 0x7f08022e;
    public static int src_assets_ios_shopmanager_app_icon_baoxian_app_icon_baoxian = 0x7f08022f;
    public static int src_assets_ios_shopmanager_icon_addimg_icon_addimg = 0x7f080230;
    public static int src_assets_ios_shopmanager_icon_big_screen_icon_big_screen = 0x7f080231;
    public static int src_assets_ios_shopmanager_icon_eidt_icon_eidt = 0x7f080232;
    public static int src_assets_ios_shopmanager_icon_hiddentag_icon_hiddentag = 0x7f080233;
    public static int src_assets_ios_shopmanager_icon_recycledel_icon_recycledel = 0x7f080234;
    public static int src_assets_ios_shopmanager_icon_redadd_icon_redadd = 0x7f080235;
    public static int src_assets_ios_shopmanager_icon_redarrow_icon_redarrow = 0x7f080236;
    public static int src_assets_ios_shopmanager_icon_rounddel_icon_rounddel = 0x7f080237;
    public static int src_assets_ios_shopmanager_icon_sort_default_icon_sort_default = 0x7f080238;
    public static int src_assets_ios_shopmanager_icon_sort_icon_sort = 0x7f080239;
    public static int src_assets_ios_shopmanager_icon_sort_top_icon_sort_top = 0x7f08023a;
    public static int src_assets_ios_shopmanager_icon_userexample_icon_userexample = 0x7f08023b;
    public static int src_assets_ios_shopmanager_icon_whiteadd_icon_whiteadd = 0x7f08023c;
    public static int src_assets_ios_shopmanager_icon_zsd_up_bg_icon_zsd_up_bg = 0x7f08023d;
    public static int src_assets_ios_shopmanager_icon_zsd_up_pre_icon_zsd_up_pre = 0x7f08023e;
    public static int src_assets_ios_tabbar_tab_icon_mine_default_tab_icon_mine_default = 0x7f08023f;
    public static int src_assets_ios_tabbar_tab_icon_mine_tab_icon_mine = 0x7f080240;
    public static int src_assets_ios_tabbar_tab_icon_operation_nor_tab_icon_operation_nor = 0x7f080241;
    public static int src_assets_ios_tabbar_tab_icon_operation_sel_tab_icon_operation_sel = 0x7f080242;
    public static int src_assets_ios_tabbar_tab_icon_order_default_tab_icon_order_default = 0x7f080243;
    public static int src_assets_ios_tabbar_tab_icon_order_tab_icon_order = 0x7f080244;
    public static int src_assets_ios_tabbar_tab_icon_shop_nor_tab_icon_shop_nor = 0x7f080245;
    public static int src_assets_ios_tabbar_tab_icon_shop_sel_tab_icon_shop_sel = 0x7f080246;
    public static int src_assets_ios_universal_aly_btnx2_aly_btnx2 = 0x7f080247;
    public static int src_assets_ios_universal_app_icon_back_icon_back = 0x7f080248;
    public static int src_assets_ios_universal_defusericon_defusericon = 0x7f080249;
    public static int src_assets_ios_universal_empty_message_list_empty_message_list = 0x7f08024a;
    public static int src_assets_ios_universal_empty_order_list_empty_order_list = 0x7f08024b;
    public static int src_assets_ios_universal_icon_back_icon_back = 0x7f08024c;
    public static int src_assets_ios_universal_icon_edit_black_icon_edit_black = 0x7f08024d;
    public static int src_assets_ios_universal_time_choose_left_dis_time_choose_left_dis = 0x7f08024e;
    public static int src_assets_ios_universal_time_choose_left_nor_time_choose_left_nor = 0x7f08024f;
    public static int src_assets_ios_universal_time_choose_right_dis_time_choose_right_dis = 0x7f080250;
    public static int src_assets_ios_universal_time_choose_right_nor_time_choose_right_nor = 0x7f080251;
    public static int src_assets_ios_universal_timerchooseleft_rectangle8copy8 = 0x7f080252;
    public static int src_assets_ios_universal_timerchooseright_rectangle8copy10 = 0x7f080253;
  }

  public static final class id {
    private id() {}

    public static int privacy_agree = 0x7f0a01ad;
    public static int privacy_body = 0x7f0a01ae;
    public static int privacy_reject = 0x7f0a01af;
    public static int privacy_title = 0x7f0a01b0;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0045;
  }

  public static final class layout {
    private layout() {}

    public static int activity_privacy_launch = 0x7f0d001d;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;
    public static int ic_launcher_foreground = 0x7f0f0001;
    public static int ic_launcher_round = 0x7f0f0002;
  }

  public static final class raw {
    private raw() {}

    public static int keep = 0x7f110000;
    public static int merchant_new_order = 0x7f110001;
    public static int merchant_refund = 0x7f110002;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001d;
    public static int google_maps_key = 0x7f1200ba;
    public static int privacy_agree = 0x7f12013e;
    public static int privacy_body = 0x7f12013f;
    public static int privacy_policy = 0x7f120140;
    public static int privacy_reject = 0x7f120141;
    public static int privacy_title = 0x7f120142;
    public static int privacy_user_agreement = 0x7f120143;
    public static int react_native_dev_server_ip = 0x7f120148;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000d;
  }

  public static final class xml {
    private xml() {}

    public static int aly_file_paths = 0x7f150000;
    public static int network_security_config = 0x7f150003;
  }
}
