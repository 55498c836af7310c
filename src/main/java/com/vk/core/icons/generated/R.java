package com.vk.core.icons.generated;

public final class R {

  private R() {
  }

  public static final class drawable {

    private drawable() {
    }

    public static final int vk_icon_add_24 = 2131232617;

    public static final int vk_icon_add_circle_outline_28 = 2131232618;

    public static final int vk_icon_add_square_outline_28 = 2131232619;

    public static final int vk_icon_advertising_outline_28 = 2131232620;

    public static final int vk_icon_app_badge_outline_28 = 2131232621;

    public static final int vk_icon_apple_outline_28 = 2131232622;

    public static final int vk_icon_arrow_left_outline_28 = 2131232623;

    public static final int vk_icon_arrow_right_door_outline_56 = 2131232624;

    public static final int vk_icon_arrow_right_outline_24 = 2131232625;

    public static final int vk_icon_article_outline_28 = 2131232626;

    public static final int vk_icon_article_outline_56 = 2131232627;

    public static final int vk_icon_back_24 = 2131232628;

    public static final int vk_icon_backspace_outline_28 = 2131232629;

    public static final int vk_icon_brackets_slash_square_outline_28 = 2131232630;

    public static final int vk_icon_brackets_square_outline_28 = 2131232631;

    public static final int vk_icon_calendar_outline_28 = 2131232632;

    public static final int vk_icon_calendar_outline_56 = 2131232633;

    public static final int vk_icon_camera_24_white = 2131232634;

    public static final int vk_icon_camera_outline_28 = 2131232635;

    public static final int vk_icon_cancel_16 = 2131232636;

    public static final int vk_icon_cancel_20 = 2131232637;

    public static final int vk_icon_cancel_24 = 2131232638;

    public static final int vk_icon_cancel_alt_outline_28 = 2131232639;

    public static final int vk_icon_cancel_circle_outline_56 = 2131232640;

    public static final int vk_icon_cancel_outline_28 = 2131232641;

    public static final int vk_icon_car_outline_28 = 2131232642;

    public static final int vk_icon_check_box_off_24 = 2131232644;

    public static final int vk_icon_check_box_on_24 = 2131232645;

    public static final int vk_icon_check_circle_device_outline_56 = 2131232646;

    public static final int vk_icon_check_circle_on_24 = 2131232647;

    public static final int vk_icon_check_circle_outline_56 = 2131232648;

    public static final int vk_icon_check_outline_circle_fill_black_40 = 2131232649;

    public static final int vk_icon_check_shield_outline_56 = 2131232650;

    public static final int vk_icon_checkbox_off_overlay_40 = 2131232651;

    public static final int vk_icon_checkbox_on_overlay_40 = 2131232652;

    public static final int vk_icon_chevron_16 = 2131232653;

    public static final int vk_icon_chevron_24 = 2131232654;

    public static final int vk_icon_chevron_compact_right_24 = 2131232655;

    public static final int vk_icon_chevron_down_outline_28 = 2131232656;

    public static final int vk_icon_chevron_outline_12 = 2131232657;

    public static final int vk_icon_chevron_right_outline_20 = 2131232658;

    public static final int vk_icon_clear_data_outline_28 = 2131232659;

    public static final int vk_icon_comment_24_white = 2131232660;

    public static final int vk_icon_compass_outline_28 = 2131232661;

    public static final int vk_icon_computer_outline_24 = 2131232662;

    public static final int vk_icon_copy_outline_28 = 2131232663;

    public static final int vk_icon_delete_24 = 2131232664;

    public static final int vk_icon_delete_outline_28 = 2131232665;

    public static final int vk_icon_discount_badge_36 = 2131232667;

    public static final int vk_icon_discount_badge_44 = 2131232668;

    public static final int vk_icon_dismiss_24 = 2131232669;

    public static final int vk_icon_do_not_disturb_outline_56 = 2131232670;

    public static final int vk_icon_document_outline_28 = 2131232671;

    public static final int vk_icon_document_outline_56 = 2131232672;

    public static final int vk_icon_done_16 = 2131232673;

    public static final int vk_icon_done_24 = 2131232674;

    public static final int vk_icon_done_24_white = 2131232675;

    public static final int vk_icon_done_outline_28 = 2131232676;

    public static final int vk_icon_drill_outline_28 = 2131232677;

    public static final int vk_icon_dropdown_24 = 2131232678;

    public static final int vk_icon_edit_outline_28 = 2131232679;

    public static final int vk_icon_education_outline_28 = 2131232680;

    public static final int vk_icon_error_circle_24 = 2131232681;

    public static final int vk_icon_error_outline_56 = 2131232682;

    public static final int vk_icon_error_triangle_outline_56 = 2131232683;

    public static final int vk_icon_favorite_16 = 2131232684;

    public static final int vk_icon_favorite_outline_28 = 2131232685;

    public static final int vk_icon_filter_24 = 2131232686;

    public static final int vk_icon_fire_24_white = 2131232687;

    public static final int vk_icon_followers_24_white = 2131232688;

    public static final int vk_icon_gallery_outline_56 = 2131232689;

    public static final int vk_icon_game_16 = 2131232690;

    public static final int vk_icon_game_28 = 2131232691;

    public static final int vk_icon_game_outline_28 = 2131232692;

    public static final int vk_icon_game_outline_56 = 2131232693;

    public static final int vk_icon_gift_24_white = 2131232694;

    public static final int vk_icon_gift_badge_36 = 2131232695;

    public static final int vk_icon_gift_badge_44 = 2131232696;

    public static final int vk_icon_gift_outline_24 = 2131232697;

    public static final int vk_icon_globe_cross_outline_56 = 2131232698;

    public static final int vk_icon_google_pay_logo_color_28 = 2131232699;

    public static final int vk_icon_heart_circle_outline_28 = 2131232700;

    public static final int vk_icon_help_outline_24 = 2131232701;

    public static final int vk_icon_hide_24 = 2131232702;

    public static final int vk_icon_hide_outline_20 = 2131232703;

    public static final int vk_icon_home_outline_28 = 2131232704;

    public static final int vk_icon_info_20 = 2131232705;

    public static final int vk_icon_info_24 = 2131232706;

    public static final int vk_icon_info_circle_outline_28 = 2131232707;

    public static final int vk_icon_like_20 = 2131232708;

    public static final int vk_icon_lock_16 = 2131232709;

    public static final int vk_icon_lock_outline_56 = 2131232710;

    public static final int vk_icon_logo_american_express_color_28 = 2131232711;

    public static final int vk_icon_logo_american_express_dark_28 = 2131232712;

    public static final int vk_icon_logo_diners_club_color_28 = 2131232713;

    public static final int vk_icon_logo_diners_club_dark_28 = 2131232714;

    public static final int vk_icon_logo_discover_dark_28 = 2131232715;

    public static final int vk_icon_logo_facebook_28 = 2131232716;

    public static final int vk_icon_logo_google_filled_28 = 2131232717;

    public static final int vk_icon_logo_gosuslugi_color_28 = 2131232718;

    public static final int vk_icon_logo_mail_ru_color_28 = 2131232719;

    public static final int vk_icon_logo_mastercard_color_28 = 2131232720;

    public static final int vk_icon_logo_mastercard_dark_28 = 2131232721;

    public static final int vk_icon_logo_mir_color_28 = 2131232722;

    public static final int vk_icon_logo_mir_dark_28 = 2131232723;

    public static final int vk_icon_logo_ok_color_28 = 2131232724;

    public static final int vk_icon_logo_sber_28 = 2131232725;

    public static final int vk_icon_logo_sber_color_24 = 2131232726;

    public static final int vk_icon_logo_sber_color_28 = 2131232727;

    public static final int vk_icon_logo_unionpay_color_28 = 2131232728;

    public static final int vk_icon_logo_unionpay_dark_28 = 2131232729;

    public static final int vk_icon_logo_visa_color_28 = 2131232730;

    public static final int vk_icon_logo_visa_dark_28 = 2131232731;

    public static final int vk_icon_logo_vk_music_color_24 = 2131232732;

    public static final int vk_icon_logo_vk_music_outline_28 = 2131232733;

    public static final int vk_icon_logo_vk_music_outline_36 = 2131232734;

    public static final int vk_icon_logo_vk_outline_28 = 2131232735;

    public static final int vk_icon_lotus_outline_28 = 2131232736;

    public static final int vk_icon_magic_wand_outline_24 = 2131232737;

    public static final int vk_icon_mail_outline_24 = 2131232738;

    public static final int vk_icon_mail_outline_28 = 2131232739;

    public static final int vk_icon_mail_outline_56 = 2131232740;

    public static final int vk_icon_market_outline_28 = 2131232741;

    public static final int vk_icon_masks_outline_28 = 2131232742;

    public static final int vk_icon_mention_24_white = 2131232743;

    public static final int vk_icon_menu_outline_28 = 2131232744;

    public static final int vk_icon_message_24_white = 2131232745;

    public static final int vk_icon_message_outline_56 = 2131232746;

    public static final int vk_icon_messages_outline_28 = 2131232747;

    public static final int vk_icon_money_circle_24_white = 2131232748;

    public static final int vk_icon_money_circle_outline_24 = 2131232749;

    public static final int vk_icon_money_circle_outline_28 = 2131232750;

    public static final int vk_icon_money_transfer_24_white = 2131232751;

    public static final int vk_icon_money_transfer_outline_28 = 2131232752;

    public static final int vk_icon_more_horizontal_16 = 2131232753;

    public static final int vk_icon_more_horizontal_24 = 2131232754;

    public static final int vk_icon_more_vertical_24 = 2131232755;

    public static final int vk_icon_music_outline_28 = 2131232756;

    public static final int vk_icon_music_outline_56 = 2131232757;

    public static final int vk_icon_name_tag_outline_28 = 2131232758;

    public static final int vk_icon_new_logo_vk_28 = 2131232759;

    public static final int vk_icon_new_logo_vk_56 = 2131232760;

    public static final int vk_icon_newsfeed_outline_28 = 2131232761;

    public static final int vk_icon_newsfeed_outline_56 = 2131232762;

    public static final int vk_icon_notification_disable_outline_28 = 2131232763;

    public static final int vk_icon_notification_outline_24 = 2131232764;

    public static final int vk_icon_notification_outline_56 = 2131232765;

    public static final int vk_icon_notifications_28 = 2131232766;

    public static final int vk_icon_payment_card_outline_16 = 2131232767;

    public static final int vk_icon_payment_card_outline_28 = 2131232768;

    public static final int vk_icon_phone_outline_28 = 2131232769;

    public static final int vk_icon_phone_outline_56 = 2131232770;

    public static final int vk_icon_picture_outline_28 = 2131232771;

    public static final int vk_icon_place_outline_28 = 2131232772;

    public static final int vk_icon_place_outline_56 = 2131232773;

    public static final int vk_icon_plane_outline_28 = 2131232774;

    public static final int vk_icon_play_12 = 2131232775;

    public static final int vk_icon_play_16 = 2131232776;

    public static final int vk_icon_play_button_56 = 2131232777;

    public static final int vk_icon_podcast_24_white = 2131232778;

    public static final int vk_icon_profile_28 = 2131232779;

    public static final int vk_icon_qr_code_outline_28 = 2131232780;

    public static final int vk_icon_remove_circle_outline_28 = 2131232781;

    public static final int vk_icon_report_outline_28 = 2131232782;

    public static final int vk_icon_report_outline_56 = 2131232783;

    public static final int vk_icon_repost_24_white = 2131232784;

    public static final int vk_icon_search_outline_16 = 2131232785;

    public static final int vk_icon_search_outline_28 = 2131232786;

    public static final int vk_icon_services_24_white = 2131232787;

    public static final int vk_icon_services_28 = 2131232788;

    public static final int vk_icon_services_outline_24 = 2131232789;

    public static final int vk_icon_services_outline_28 = 2131232790;

    public static final int vk_icon_settings_24 = 2131232791;

    public static final int vk_icon_settings_28 = 2131232792;

    public static final int vk_icon_settings_outline_28 = 2131232793;

    public static final int vk_icon_settings_outline_56 = 2131232794;

    public static final int vk_icon_share_outline_28 = 2131232795;

    public static final int vk_icon_shuffle_24 = 2131232796;

    public static final int vk_icon_smile_outline_24_white = 2131232797;

    public static final int vk_icon_smile_outline_28 = 2131232798;

    public static final int vk_icon_song_outline_56 = 2131232799;

    public static final int vk_icon_sparkle_outline_28 = 2131232800;

    public static final int vk_icon_star_circle_badge_36 = 2131232801;

    public static final int vk_icon_star_circle_badge_44 = 2131232802;

    public static final int vk_icon_statistics_outline_28 = 2131232803;

    public static final int vk_icon_storefront_outline_28 = 2131232804;

    public static final int vk_icon_story_24_white = 2131232805;

    public static final int vk_icon_tag_outline_28 = 2131232806;

    public static final int vk_icon_target_outline_28 = 2131232807;

    public static final int vk_icon_thumbs_up_outline_24 = 2131232808;

    public static final int vk_icon_thumbs_up_outline_28 = 2131232809;

    public static final int vk_icon_thumbs_up_outline_56 = 2131232810;

    public static final int vk_icon_touch_id_outline_28 = 2131232811;

    public static final int vk_icon_unfavorite_outline_28 = 2131232812;

    public static final int vk_icon_user_24_white = 2131232813;

    public static final int vk_icon_user_add_24_white = 2131232814;

    public static final int vk_icon_user_circle_outline_56 = 2131232815;

    public static final int vk_icon_user_outline_24 = 2131232816;

    public static final int vk_icon_user_square_outline_28 = 2131232817;

    public static final int vk_icon_users_24_white = 2131232818;

    public static final int vk_icon_users_3_outline_28 = 2131232819;

    public static final int vk_icon_users_3_outline_56 = 2131232820;

    public static final int vk_icon_users_outline_28 = 2131232821;

    public static final int vk_icon_users_outline_56 = 2131232822;

    public static final int vk_icon_verified_badge_alt_shadow_dark_24 = 2131232823;

    public static final int vk_icon_verified_badge_alt_shadow_light_24 = 2131232824;

    public static final int vk_icon_video_36 = 2131232825;

    public static final int vk_icon_video_outline_28 = 2131232826;

    public static final int vk_icon_video_outline_56 = 2131232827;

    public static final int vk_icon_videocam_24_white = 2131232828;

    public static final int vk_icon_view_24 = 2131232829;

    public static final int vk_icon_view_outline_20 = 2131232830;

    public static final int vk_icon_vk_pay_checkout_ic_jcb = 2131232831;

    public static final int vk_icon_vk_product_games_logo_20h = 2131232832;

    public static final int vk_icon_vk_product_mini_apps_logo_20h = 2131232833;

    public static final int vk_icon_voice_outline_24 = 2131232834;

    public static final int vk_icon_wallet_outline_28 = 2131232835;

    public static final int vk_icon_wheel_outline_28 = 2131232836;

    public static final int vk_icon_wifi_outline_56 = 2131232837;

    public static final int vk_icon_work_outline_28 = 2131232838;

    public static final int vk_icon_write_24 = 2131232839;

    public static final int vk_icon_write_24_white = 2131232840;
  }

  public static final class raw {
    private raw() {
    }

    public static final int keep = 2131755013;
  }
}
