/*
 * Maps Android layout resource ids and layout tags to the binding classes that wrap inflated
 * views, for the androidx data binding library. A resource id is first turned into a small local
 * id through a SparseIntArray. A switch on that local id then checks the root view's tag string
 * and constructs the matching binding, throwing on any mismatch. Two lazily built holder tables
 * answer the reverse questions: which resource id a tag string names, and which property name a
 * numeric binding id stands for. All tables are static and filled once in static initializers, so
 * instances carry no state of their own.
 */
package com.aldarel.gamebox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.databinding.ActivityFleaMarketBindingImpl;
import com.aldarel.gamebox.databinding.ActivityGameCouponBindingImpl;
import com.aldarel.gamebox.databinding.ActivityGameDetailBindingImpl;
import com.aldarel.gamebox.databinding.ActivityInviteBindingImpl;
import com.aldarel.gamebox.databinding.ActivityMyBookBindingImpl;
import com.aldarel.gamebox.databinding.ActivityMyCouponBindingImpl;
import com.aldarel.gamebox.databinding.ActivityMyGiftBindingImpl;
import com.aldarel.gamebox.databinding.ActivityMyTransGiftBindingImpl;
import com.aldarel.gamebox.databinding.ActivityQuickLoginBindingImpl;
import com.aldarel.gamebox.databinding.ActivityRecycleCouponBindingImpl;
import com.aldarel.gamebox.databinding.ActivityRecycleGameGiftBindingImpl;
import com.aldarel.gamebox.databinding.ActivityRecycleListBindingImpl;
import com.aldarel.gamebox.databinding.ActivityRecyclePointRecordBindingImpl;
import com.aldarel.gamebox.databinding.ActivityRecycleRecordBindingImpl;
import com.aldarel.gamebox.databinding.ActivityRvBindingImpl;
import com.aldarel.gamebox.databinding.ActivityUserTitleBindingImpl;
import com.aldarel.gamebox.databinding.ActivityWebCBindingImpl;
import com.aldarel.gamebox.databinding.DialogFleaMarketPayBindingImpl;
import com.aldarel.gamebox.databinding.DialogGameCouponBindingImpl;
import com.aldarel.gamebox.databinding.DialogInputBindingImpl;
import com.aldarel.gamebox.databinding.DialogRecycleBindingImpl;
import com.aldarel.gamebox.databinding.DialogRvBindingImpl;
import com.aldarel.gamebox.databinding.FragmentFleaMarketBindingImpl;
import com.aldarel.gamebox.databinding.FragmentGameBindingImpl;
import com.aldarel.gamebox.databinding.FragmentJianjieBindingImpl;
import com.aldarel.gamebox.databinding.FragmentRvBindingImpl;
import com.aldarel.gamebox.databinding.ItemDetailGiftBindingImpl;
import com.aldarel.gamebox.databinding.ItemFleaMarketBindingImpl;
import com.aldarel.gamebox.databinding.ItemFleaMarketRecordBindingImpl;
import com.aldarel.gamebox.databinding.ItemGameCouponBindingImpl;
import com.aldarel.gamebox.databinding.ItemGiftBindingImpl;
import com.aldarel.gamebox.databinding.ItemGiftMyBindingImpl;
import com.aldarel.gamebox.databinding.ItemInviteIncomeBindingImpl;
import com.aldarel.gamebox.databinding.ItemInviteRecordBindingImpl;
import com.aldarel.gamebox.databinding.ItemPermissionListBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecycleCouponBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecycleCouponSupBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecycleGameGiftBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecycleIndexBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecycleListBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecyclePointRecordBindingImpl;
import com.aldarel.gamebox.databinding.ItemRecycleRecordBindingImpl;
import com.aldarel.gamebox.databinding.ItemTitleCouponBindingImpl;
import com.aldarel.gamebox.databinding.ItemTitleGiftBindingImpl;
import com.aldarel.gamebox.databinding.ItemUserTitleCouponBindingImpl;
import com.aldarel.gamebox.databinding.ItemUserTitleGiftBindingImpl;
import com.aldarel.gamebox.databinding.LayoutBannerHomeBindingImpl;
import com.aldarel.gamebox.databinding.LayoutFleaMarketHeadBindingImpl;
import com.aldarel.gamebox.databinding.LayoutRecycleHeadBindingImpl;
import com.aldarel.gamebox.databinding.PopTradeSortBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper, and every table it reads is static, so each instance
 * behaves the same. One layout's constant, lookup entry, switch case and tag-table entry must
 * change together when a layout is added, renamed or removed. Otherwise the four places disagree
 * and the view either gets null or hits a throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 50 with no gaps and no repeats, and they are used only inside this
   * class, as table values and switch labels. Zero is never assigned because a SparseIntArray
   * returns 0 for a missing key, and getDataBinder reads 0 as "layout not handled here". A new
   * layout would take the next free number, 51, plus matching entries below.
   */
  private static final int LAYOUT_ACTIVITYFLEAMARKET = 1;

  private static final int LAYOUT_ACTIVITYGAMECOUPON = 2;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYINVITE = 4;

  private static final int LAYOUT_ACTIVITYMYBOOK = 5;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 6;

  private static final int LAYOUT_ACTIVITYMYGIFT = 7;

  private static final int LAYOUT_ACTIVITYMYTRANSGIFT = 8;

  private static final int LAYOUT_ACTIVITYQUICKLOGIN = 9;

  private static final int LAYOUT_ACTIVITYRECYCLECOUPON = 10;

  private static final int LAYOUT_ACTIVITYRECYCLEGAMEGIFT = 11;

  private static final int LAYOUT_ACTIVITYRECYCLELIST = 12;

  private static final int LAYOUT_ACTIVITYRECYCLEPOINTRECORD = 13;

  private static final int LAYOUT_ACTIVITYRECYCLERECORD = 14;

  private static final int LAYOUT_ACTIVITYRV = 15;

  private static final int LAYOUT_ACTIVITYUSERTITLE = 16;

  private static final int LAYOUT_ACTIVITYWEBC = 17;

  private static final int LAYOUT_DIALOGFLEAMARKETPAY = 18;

  private static final int LAYOUT_DIALOGGAMECOUPON = 19;

  private static final int LAYOUT_DIALOGINPUT = 20;

  private static final int LAYOUT_DIALOGRECYCLE = 21;

  private static final int LAYOUT_DIALOGRV = 22;

  private static final int LAYOUT_FRAGMENTFLEAMARKET = 23;

  private static final int LAYOUT_FRAGMENTGAME = 24;

  private static final int LAYOUT_FRAGMENTJIANJIE = 25;

  private static final int LAYOUT_FRAGMENTRV = 26;

  private static final int LAYOUT_ITEMDETAILGIFT = 27;

  private static final int LAYOUT_ITEMFLEAMARKET = 28;

  private static final int LAYOUT_ITEMFLEAMARKETRECORD = 29;

  private static final int LAYOUT_ITEMGAMECOUPON = 30;

  private static final int LAYOUT_ITEMGIFT = 31;

  private static final int LAYOUT_ITEMGIFTMY = 32;

  private static final int LAYOUT_ITEMINVITEINCOME = 33;

  private static final int LAYOUT_ITEMINVITERECORD = 34;

  private static final int LAYOUT_ITEMPERMISSIONLIST = 35;

  private static final int LAYOUT_ITEMRECYCLECOUPON = 36;

  private static final int LAYOUT_ITEMRECYCLECOUPONSUP = 37;

  private static final int LAYOUT_ITEMRECYCLEGAMEGIFT = 38;

  private static final int LAYOUT_ITEMRECYCLEINDEX = 39;

  private static final int LAYOUT_ITEMRECYCLELIST = 40;

  private static final int LAYOUT_ITEMRECYCLEPOINTRECORD = 41;

  private static final int LAYOUT_ITEMRECYCLERECORD = 42;

  private static final int LAYOUT_ITEMTITLECOUPON = 43;

  private static final int LAYOUT_ITEMTITLEGIFT = 44;

  private static final int LAYOUT_ITEMUSERTITLECOUPON = 45;

  private static final int LAYOUT_ITEMUSERTITLEGIFT = 46;

  private static final int LAYOUT_LAYOUTBANNERHOME = 47;

  private static final int LAYOUT_LAYOUTFLEAMARKETHEAD = 48;

  private static final int LAYOUT_LAYOUTRECYCLEHEAD = 49;

  /**
   * Highest local id, equal to the number of layouts handled and to the initial capacity given to
   * both layout tables.
   */
  private static final int LAYOUT_POPTRADESORT = 50;

  /**
   * Translates an R.layout resource id, an arbitrary large integer, into one of the dense local
   * ids above, so getDataBinder can switch on a small constant. It is sized for the 50 entries put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Runs once when the class is initialized, before any method here can read the table. If two
    // resource ids shared a local id, the switch would reach the same case for both and the tag
    // check would reject one of them. A layout left out here makes getDataBinder return null for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flea_market, LAYOUT_ACTIVITYFLEAMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_coupon, LAYOUT_ACTIVITYGAMECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_book, LAYOUT_ACTIVITYMYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_gift, LAYOUT_ACTIVITYMYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_trans_gift, LAYOUT_ACTIVITYMYTRANSGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_login, LAYOUT_ACTIVITYQUICKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_coupon, LAYOUT_ACTIVITYRECYCLECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_game_gift, LAYOUT_ACTIVITYRECYCLEGAMEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_list, LAYOUT_ACTIVITYRECYCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_point_record, LAYOUT_ACTIVITYRECYCLEPOINTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycle_record, LAYOUT_ACTIVITYRECYCLERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rv, LAYOUT_ACTIVITYRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_title, LAYOUT_ACTIVITYUSERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_c, LAYOUT_ACTIVITYWEBC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_flea_market_pay, LAYOUT_DIALOGFLEAMARKETPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game_coupon, LAYOUT_DIALOGGAMECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recycle, LAYOUT_DIALOGRECYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rv, LAYOUT_DIALOGRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flea_market, LAYOUT_FRAGMENTFLEAMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jianjie, LAYOUT_FRAGMENTJIANJIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rv, LAYOUT_FRAGMENTRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_gift, LAYOUT_ITEMDETAILGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flea_market, LAYOUT_ITEMFLEAMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flea_market_record, LAYOUT_ITEMFLEAMARKETRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_coupon, LAYOUT_ITEMGAMECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift, LAYOUT_ITEMGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_my, LAYOUT_ITEMGIFTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_income, LAYOUT_ITEMINVITEINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_record, LAYOUT_ITEMINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_list, LAYOUT_ITEMPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_coupon, LAYOUT_ITEMRECYCLECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_coupon_sup, LAYOUT_ITEMRECYCLECOUPONSUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_game_gift, LAYOUT_ITEMRECYCLEGAMEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_index, LAYOUT_ITEMRECYCLEINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_list, LAYOUT_ITEMRECYCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_point_record, LAYOUT_ITEMRECYCLEPOINTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycle_record, LAYOUT_ITEMRECYCLERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_coupon, LAYOUT_ITEMTITLECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_gift, LAYOUT_ITEMTITLEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_title_coupon, LAYOUT_ITEMUSERTITLECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_title_gift, LAYOUT_ITEMUSERTITLEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner_home, LAYOUT_LAYOUTBANNERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flea_market_head, LAYOUT_LAYOUTFLEAMARKETHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycle_head, LAYOUT_LAYOUTRECYCLEHEAD);
    // Last of the 50 entries. After this block, get(R.layout.pop_trade_sort) yields 50 and any
    // resource id not listed yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_trade_sort, LAYOUT_POPTRADESORT);
  }

  /**
   * Builds the binding for one inflated root view. The resource id picks the case, the view's tag
   * must match that layout's expected string, and the case constructs the binding with the given
   * component. Returns null only when the resource id is not in the table; a known id with a
   * missing or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, so this is 0 for any resource id
    // not put in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not handled here, so all tag checks are skipped and control falls
    // through to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, because every case compares it against a fixed
      // string.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag at all is treated as an error rather than as "no
      // binding", so callers get a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0. Calling
      // equals on the literal keeps the comparison null-safe. Any other object or string, even one
      // differing only in the suffix, reaches the throw.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_flea_market gives local id 1 and lands here. With
        // tag layout/activity_flea_market_0 it returns a new ActivityFleaMarketBindingImpl; a tag
        // of layout/activity_flea_market_1 fails the equals and throws.
        case  LAYOUT_ACTIVITYFLEAMARKET: {
          if ("layout/activity_flea_market_0".equals(tag)) {
            return new ActivityFleaMarketBindingImpl(component, view);
          }
          // Every case ends in a return or a throw, so control never falls into the next case. The
          // message includes the received tag to show what the view actually carried.
          throw new IllegalArgumentException("The tag for activity_flea_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMECOUPON: {
          if ("layout/activity_game_coupon_0".equals(tag)) {
            return new ActivityGameCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEDETAIL: {
          if ("layout/activity_game_detail_0".equals(tag)) {
            return new ActivityGameDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBOOK: {
          if ("layout/activity_my_book_0".equals(tag)) {
            return new ActivityMyBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOUPON: {
          if ("layout/activity_my_coupon_0".equals(tag)) {
            return new ActivityMyCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGIFT: {
          if ("layout/activity_my_gift_0".equals(tag)) {
            return new ActivityMyGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRANSGIFT: {
          if ("layout/activity_my_trans_gift_0".equals(tag)) {
            return new ActivityMyTransGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_trans_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKLOGIN: {
          if ("layout/activity_quick_login_0".equals(tag)) {
            return new ActivityQuickLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLECOUPON: {
          if ("layout/activity_recycle_coupon_0".equals(tag)) {
            return new ActivityRecycleCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEGAMEGIFT: {
          if ("layout/activity_recycle_game_gift_0".equals(tag)) {
            return new ActivityRecycleGameGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_game_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLELIST: {
          if ("layout/activity_recycle_list_0".equals(tag)) {
            return new ActivityRecycleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLEPOINTRECORD: {
          if ("layout/activity_recycle_point_record_0".equals(tag)) {
            return new ActivityRecyclePointRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_point_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECYCLERECORD: {
          if ("layout/activity_recycle_record_0".equals(tag)) {
            return new ActivityRecycleRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_record is invalid. Received: " + tag);
        }
        // Short names get no special handling: activity_rv maps to local id 15 and its view must
        // still carry layout/activity_rv_0 character for character.
        case  LAYOUT_ACTIVITYRV: {
          if ("layout/activity_rv_0".equals(tag)) {
            return new ActivityRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERTITLE: {
          if ("layout/activity_user_title_0".equals(tag)) {
            return new ActivityUserTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBC: {
          if ("layout/activity_web_c_0".equals(tag)) {
            return new ActivityWebCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_c is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFLEAMARKETPAY: {
          if ("layout/dialog_flea_market_pay_0".equals(tag)) {
            return new DialogFleaMarketPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_flea_market_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMECOUPON: {
          if ("layout/dialog_game_coupon_0".equals(tag)) {
            return new DialogGameCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_coupon is invalid. Received: " + tag);
        }
        // Example trace: getDataBinder(c, v, R.layout.dialog_input) looks up 20, reaches this
        // case, and returns DialogInputBindingImpl(c, v) when v's tag equals
        // layout/dialog_input_0.
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECYCLE: {
          if ("layout/dialog_recycle_0".equals(tag)) {
            return new DialogRecycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recycle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRV: {
          if ("layout/dialog_rv_0".equals(tag)) {
            return new DialogRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLEAMARKET: {
          if ("layout/fragment_flea_market_0".equals(tag)) {
            return new FragmentFleaMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flea_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJIANJIE: {
          if ("layout/fragment_jianjie_0".equals(tag)) {
            return new FragmentJianjieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jianjie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRV: {
          if ("layout/fragment_rv_0".equals(tag)) {
            return new FragmentRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILGIFT: {
          if ("layout/item_detail_gift_0".equals(tag)) {
            return new ItemDetailGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLEAMARKET: {
          if ("layout/item_flea_market_0".equals(tag)) {
            return new ItemFleaMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flea_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLEAMARKETRECORD: {
          if ("layout/item_flea_market_record_0".equals(tag)) {
            return new ItemFleaMarketRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flea_market_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOUPON: {
          if ("layout/item_game_coupon_0".equals(tag)) {
            return new ItemGameCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFT: {
          if ("layout/item_gift_0".equals(tag)) {
            return new ItemGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
        // item_gift_my is distinct from item_gift above, with its own local id (32 against 31),
        // tag and binding class. Tags are compared whole, so neither case accepts the other's
        // view.
        case  LAYOUT_ITEMGIFTMY: {
          if ("layout/item_gift_my_0".equals(tag)) {
            return new ItemGiftMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEINCOME: {
          if ("layout/item_invite_income_0".equals(tag)) {
            return new ItemInviteIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_income is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITERECORD: {
          if ("layout/item_invite_record_0".equals(tag)) {
            return new ItemInviteRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONLIST: {
          if ("layout/item_permission_list_0".equals(tag)) {
            return new ItemPermissionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLECOUPON: {
          if ("layout/item_recycle_coupon_0".equals(tag)) {
            return new ItemRecycleCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_coupon is invalid. Received: " + tag);
        }
        // item_recycle_coupon_sup is not matched by the item_recycle_coupon case because tags are
        // compared in full, not by prefix.
        case  LAYOUT_ITEMRECYCLECOUPONSUP: {
          if ("layout/item_recycle_coupon_sup_0".equals(tag)) {
            return new ItemRecycleCouponSupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_coupon_sup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEGAMEGIFT: {
          if ("layout/item_recycle_game_gift_0".equals(tag)) {
            return new ItemRecycleGameGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_game_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEINDEX: {
          if ("layout/item_recycle_index_0".equals(tag)) {
            return new ItemRecycleIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLELIST: {
          if ("layout/item_recycle_list_0".equals(tag)) {
            return new ItemRecycleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLEPOINTRECORD: {
          if ("layout/item_recycle_point_record_0".equals(tag)) {
            return new ItemRecyclePointRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_point_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERECORD: {
          if ("layout/item_recycle_record_0".equals(tag)) {
            return new ItemRecycleRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLECOUPON: {
          if ("layout/item_title_coupon_0".equals(tag)) {
            return new ItemTitleCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEGIFT: {
          if ("layout/item_title_gift_0".equals(tag)) {
            return new ItemTitleGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTITLECOUPON: {
          if ("layout/item_user_title_coupon_0".equals(tag)) {
            return new ItemUserTitleCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_title_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTITLEGIFT: {
          if ("layout/item_user_title_gift_0".equals(tag)) {
            return new ItemUserTitleGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_title_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERHOME: {
          if ("layout/layout_banner_home_0".equals(tag)) {
            return new LayoutBannerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLEAMARKETHEAD: {
          if ("layout/layout_flea_market_head_0".equals(tag)) {
            return new LayoutFleaMarketHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_flea_market_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRECYCLEHEAD: {
          if ("layout/layout_recycle_head_0".equals(tag)) {
            return new LayoutRecycleHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recycle_head is invalid. Received: " + tag);
        }
        // Last case, local id 50. If a local id with no case were ever looked up, the switch would
        // end without a match and the method would return null.
        case  LAYOUT_POPTRADESORT: {
          if ("layout/pop_trade_sort_0".equals(tag)) {
            return new PopTradeSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_trade_sort is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids not in the table, because every known id either returns a
    // binding or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout given as several root views. Null or empty input returns null, and a
   * known layout whose first view lacks a tag throws. Every other case also returns null, since no
   * layout in this class has a branch that builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the table lookup so that views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same SparseIntArray lookup as the single-view method, where 0 means the layout is not in the
    // list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining array entries are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as layout/item_gift_0 to its resource id
   * R.layout.item_gift, read from InnerLayoutIdLookup. Returns 0 for a null tag or a tag not in
   * the table, so 0 is the "unknown" value callers must test for.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and so without loading the holder class for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that holder's static initializer. The
    // 50-entry map is therefore built on the first non-null query rather than when this class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, and unboxing that null directly would throw a
    // NullPointerException, so it is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name using InnerBrLookup, for example 4 into data
   * and 10 into onClick. Any id outside 0 to 18 is absent from the SparseArray, whose get then
   * returns null, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first builds that table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one mapper: the base adapters DataBinderMapperImpl
   * from androidx.databinding. The list is created with capacity 1 because it never holds more.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Referenced by its fully qualified name because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding property names, kept in a nested class so the table is built only when
   * convertBrIdToString first needs it. Keys run from 0 to 18 with no gaps, and the capacity of 19
   * matches that count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0, _all, stands in the data binding library for every property at once rather than for
      // one named field.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "booking");
      sKeys.put(3, "click");
      sKeys.put(4, "data");
      sKeys.put(5, "game");
      sKeys.put(6, "gameName");
      sKeys.put(7, "mode");
      sKeys.put(8, "next_pay");
      sKeys.put(9, "nickname");
      // click and onClick are separate names with separate ids, 3 and 10, so a lookup of one never
      // returns the other.
      sKeys.put(10, "onClick");
      sKeys.put(11, "point");
      sKeys.put(12, "selected");
      sKeys.put(13, "selling");
      sKeys.put(14, "sort");
      sKeys.put(15, "title");
      sKeys.put(16, "titleName");
      sKeys.put(17, "titlePic");
      // Last entry, id 18; any higher id has no name here.
      sKeys.put(18, "username");
    }
  }

  /**
   * Holder for the tag-to-resource map that getLayoutId reads, built on first access. Its keys are
   * the same tag strings the switch in getDataBinder compares against, and its values are the keys
   * of INTERNAL_LAYOUT_ID_LOOKUP. A tag resolved here therefore selects, through its resource id,
   * the very case that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 50 is a sizing hint. Lookups use String.equals, so keys must match
     * exactly, including the layout/ prefix and the _0 suffix.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Example: getLayoutId("layout/activity_flea_market_0") returns
      // R.layout.activity_flea_market, which INTERNAL_LAYOUT_ID_LOOKUP maps to local id 1.
      sKeys.put("layout/activity_flea_market_0", R.layout.activity_flea_market);
      sKeys.put("layout/activity_game_coupon_0", R.layout.activity_game_coupon);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_invite_0", R.layout.activity_invite);
      sKeys.put("layout/activity_my_book_0", R.layout.activity_my_book);
      sKeys.put("layout/activity_my_coupon_0", R.layout.activity_my_coupon);
      sKeys.put("layout/activity_my_gift_0", R.layout.activity_my_gift);
      sKeys.put("layout/activity_my_trans_gift_0", R.layout.activity_my_trans_gift);
      sKeys.put("layout/activity_quick_login_0", R.layout.activity_quick_login);
      sKeys.put("layout/activity_recycle_coupon_0", R.layout.activity_recycle_coupon);
      sKeys.put("layout/activity_recycle_game_gift_0", R.layout.activity_recycle_game_gift);
      sKeys.put("layout/activity_recycle_list_0", R.layout.activity_recycle_list);
      sKeys.put("layout/activity_recycle_point_record_0", R.layout.activity_recycle_point_record);
      sKeys.put("layout/activity_recycle_record_0", R.layout.activity_recycle_record);
      sKeys.put("layout/activity_rv_0", R.layout.activity_rv);
      sKeys.put("layout/activity_user_title_0", R.layout.activity_user_title);
      sKeys.put("layout/activity_web_c_0", R.layout.activity_web_c);
      sKeys.put("layout/dialog_flea_market_pay_0", R.layout.dialog_flea_market_pay);
      sKeys.put("layout/dialog_game_coupon_0", R.layout.dialog_game_coupon);
      sKeys.put("layout/dialog_input_0", R.layout.dialog_input);
      sKeys.put("layout/dialog_recycle_0", R.layout.dialog_recycle);
      sKeys.put("layout/dialog_rv_0", R.layout.dialog_rv);
      sKeys.put("layout/fragment_flea_market_0", R.layout.fragment_flea_market);
      sKeys.put("layout/fragment_game_0", R.layout.fragment_game);
      sKeys.put("layout/fragment_jianjie_0", R.layout.fragment_jianjie);
      sKeys.put("layout/fragment_rv_0", R.layout.fragment_rv);
      sKeys.put("layout/item_detail_gift_0", R.layout.item_detail_gift);
      sKeys.put("layout/item_flea_market_0", R.layout.item_flea_market);
      sKeys.put("layout/item_flea_market_record_0", R.layout.item_flea_market_record);
      sKeys.put("layout/item_game_coupon_0", R.layout.item_game_coupon);
      sKeys.put("layout/item_gift_0", R.layout.item_gift);
      sKeys.put("layout/item_gift_my_0", R.layout.item_gift_my);
      sKeys.put("layout/item_invite_income_0", R.layout.item_invite_income);
      sKeys.put("layout/item_invite_record_0", R.layout.item_invite_record);
      sKeys.put("layout/item_permission_list_0", R.layout.item_permission_list);
      sKeys.put("layout/item_recycle_coupon_0", R.layout.item_recycle_coupon);
      sKeys.put("layout/item_recycle_coupon_sup_0", R.layout.item_recycle_coupon_sup);
      sKeys.put("layout/item_recycle_game_gift_0", R.layout.item_recycle_game_gift);
      sKeys.put("layout/item_recycle_index_0", R.layout.item_recycle_index);
      sKeys.put("layout/item_recycle_list_0", R.layout.item_recycle_list);
      sKeys.put("layout/item_recycle_point_record_0", R.layout.item_recycle_point_record);
      sKeys.put("layout/item_recycle_record_0", R.layout.item_recycle_record);
      sKeys.put("layout/item_title_coupon_0", R.layout.item_title_coupon);
      sKeys.put("layout/item_title_gift_0", R.layout.item_title_gift);
      sKeys.put("layout/item_user_title_coupon_0", R.layout.item_user_title_coupon);
      sKeys.put("layout/item_user_title_gift_0", R.layout.item_user_title_gift);
      sKeys.put("layout/layout_banner_home_0", R.layout.layout_banner_home);
      sKeys.put("layout/layout_flea_market_head_0", R.layout.layout_flea_market_head);
      sKeys.put("layout/layout_recycle_head_0", R.layout.layout_recycle_head);
      // Last of the 50 entries; pop_trade_sort resolves here and reaches local id 50 in the
      // switch.
      sKeys.put("layout/pop_trade_sort_0", R.layout.pop_trade_sort);
    }
  }
}
