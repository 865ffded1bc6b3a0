/*
 * Profile detail screen for one person passed in the launching Intent. initViewData reads the
 * PersonalBean and a type string, and shows the right-hand title icon only for the logged-in
 * user's own profile. bindPersonalData then copies the bean into fields, and fillViews renders
 * them. The phone button opens a bottom sheet of available numbers plus a cancel entry, and
 * choosing a number opens the dialer. The address-book button writes the name and mobile number
 * into the contacts provider, first requesting WRITE_CONTACTS with code 800 if needed; the message
 * button opens an SMS composer for the mobile number.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import image.ImageLoader;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.BottomSheetMenu;
import app.util.GroupNameUtils;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class StudentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_realname)
    public TextView tvRealname;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.tv_group)
    public TextView tvGroup;
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.tv_email)
    public TextView tvEmail;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_apartment_phone)
    public TextView tvApartmentPhone;
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_hotel_info)
    public TextView tvHotelInfo;
    /**
     * Set from the "userBean" extra; initViewData reads user_id from it right away, so the extra
     * must be present.
     */
    public PersonalBean personalBean;
    public String avatarUrl;
    public String roomPhone;
    public String mobile;
    public String position;
    public String sex;
    public String hotelInfo;
    public String hotel;
    public String room;
    public String groupName;
    public String realname;
    public String groupText;
    public String email;
    public String classCommittee;
    /**
     * Rebuilt by buildSingleOptions or buildDoubleOptions when a number is available; in both
     * builders the last entry is the cancel item, which the click listener relies on.
     */
    public BottomSheetMenu.MenuItemButton[] popupItems;
    /**
     * Created anew in initPopwindow on each phone tap, and dismissed by callPhone after the dialer
     * is started.
     */
    public BottomSheetMenu popup;
    public Uri phoneUri;
    public Intent intent;
    public String userId;
    /**
     * Holds the "type" extra; fillViews compares it with "teacher" to choose the group label.
     */
    public String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_detail;
    }

    @Override
    public void initViewData() {
        ivRight.setImageResource(R.mipmap.iv_main_more);
        tvTitleBar.setText(getResources().getString(R.string.tv_detail));

        //获取交互数据
        personalBean = (PersonalBean) getIntent().getSerializableExtra("userBean");
        type = getIntent().getStringExtra("type");
        userId = personalBean.user_id;

        //判断是本人
        if (MyApplication.getLoginUserId().equals(userId)) {
            // The more icon is visible only when the shown user id equals the logged-in user id.
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        bindPersonalData();
    }

    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.tv_address_book, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_phone:
                initPopwindow();
                break;
            case R.id.tv_address_book:
                // Request code 800 links this request to onRequestPermissionsResult, which runs
                // addToContacts once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this, new String[]{Manifest.permission.WRITE_CONTACTS}, 800);
                } else {
                    // Provider errors from addToContacts are caught and printed, so a failed
                    // insert shows no success toast.
                    try {
                        addToContacts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_message:
                intent = new Intent(Intent.ACTION_VIEW);
                // The smsto: scheme opens a message composer addressed to the mobile number;
                // nothing is sent automatically.
                phoneUri = Uri.parse("smsto:" + mobile);
                intent.setData(phoneUri);
                startActivity(intent);
                break;
        }
    }

    public void initPopwindow() {
        //控制按钮个数
        if (areBothNotEmpty(roomPhone, mobile)) {
            // Arguments go in as (room, mobile), and buildDoubleOptions places the mobile number
            // first.
            buildDoubleOptions(roomPhone, mobile);
        } else if (isNotEmpty(roomPhone)) {
            buildSingleOptions(roomPhone);
        } else if (isNotEmpty(mobile)) {
            buildSingleOptions(mobile);
        }
        // A new sheet is created on each tap, and it is shown only when popupItems holds entries.
        popup = BottomSheetMenu.create(this, mContentView);
        //popwindow有按钮才显示
        if (popupItems != null && popupItems.length > 0) {
            popup.setMenuItems(popupItems, new BottomSheetMenu.OnMenuItemListener() {
                @Override
                public void onItemPrepared(BottomSheetMenu.MenuItemButton button) {
                }

                @Override
                public void onItemClick(BottomSheetMenu.MenuItemButton button) {
                    int length = popupItems.length;
                    // The last position is cancel; any other position is a number whose text goes
                    // to callPhone. For example, with three items positions 0 and 1 dial and 2
                    // cancels.
                    if (button.getPosition() != length - 1) {
                        callPhone(button.getText());
                    } else {
                        popup.dismiss();//取消
                    }
                }
            });
            popup.show();
        }
    }

    public void addToContacts() {
        // An empty raw contact row is inserted first, and its id then links the name row and the
        // phone row inserted after it.
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();

        //生成新的联系人编号
        Uri newUri = resolver.insert(uri, values);
        // parseId reads the numeric last path segment of the returned row URI as the new raw
        // contact id.
        long newId = ContentUris.parseId(newUri);

        //添加姓名
        uri = Uri.parse("content://com.android.contacts/data");
        values.put("raw_contact_id", newId);
        // The name row stores realname in data1 under the name MIME type.
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data1", realname);
        resolver.insert(uri, values);

        // values is cleared between rows so the name keys do not carry into the phone row;
        // raw_contact_id is then put back.
        values.clear();

        //添加电话
        values.put("raw_contact_id", newId);
        // The phone row stores the mobile number only; the room phone is not written to contacts.
        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
        values.put("data1", mobile);
        resolver.insert(uri, values);

        values.clear();

        ToastUtil.showMessage(getString(R.string.hint_add_contact_success));
    }

    public void callPhone(String phoneNumber) {
        intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        phoneUri = Uri.parse("tel://" + phoneNumber);
        intent.setData(phoneUri);
        startActivity(intent);
        // Only called from the sheet's click listener, so popup is already set here.
        popup.dismiss();
    }

    public void bindPersonalData() {
        //从人员信息类中提取所需信息
        avatarUrl = personalBean.avatar;
        realname = personalBean.realname;
        sex = personalBean.sex;
        position = personalBean.position;
        email = personalBean.email;
        mobile = personalBean.mobile;
        roomPhone = personalBean.room_phone;
        hotel = personalBean.hotel;
        room = personalBean.room;
        // GroupNameUtils turns the group number into a display name before fillViews uses it.
        groupName = GroupNameUtils.groupName(personalBean.group_no);
        classCommittee = personalBean.class_committee;
        // Must run after the fields above are set, since fillViews reads them rather than the
        // bean.
        fillViews();
    }

    public void buildSingleOptions(String Phone) {
        // Two entries: the number, then a cancel item with a top margin to set it apart.
        popupItems = new BottomSheetMenu.MenuItemButton[]{BottomSheetMenu.MenuItemButton.create(this).setText(Phone),
                BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.btn_cancel)).setTopMargin(10),};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 800, from the address-book button, is handled here beyond the base
        // call above.
        if (requestCode == 800) {
            // An empty grantResults array counts as denied and shows the long toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    addToContacts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), R.string.txl_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }

    public boolean isNotEmpty(String str) {
        return str != null && !TextUtils.isEmpty(str);
    }

    public boolean areBothNotEmpty(String str1, String str2) {
        // Both must be non-null and non-empty; initPopwindow uses this to choose the three-item
        // menu.
        return str1 != null && str2 != null && !TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2);
    }

    public void buildDoubleOptions(String room, String phone) {
        // The order is mobile, room, cancel, so position 0 dials the mobile number even though
        // room is the first parameter.
        popupItems = new BottomSheetMenu.MenuItemButton[]{BottomSheetMenu.MenuItemButton.create(this).setText(phone),
                BottomSheetMenu.MenuItemButton.create(this).setText(room),
                BottomSheetMenu.MenuItemButton.create(this).setText(MyApplication.getResString(R.string.btn_cancel)).setTopMargin(10),};
    }

    //填充视图
    public void fillViews() {
        //拼接分组与班委文字
        if (type.equals("teacher") && isNotEmpty(classCommittee)) {
            //老师
            groupText = classCommittee;
        } else if (isNotEmpty(classCommittee)) {
            //学生
            groupText = groupName + "  " + classCommittee;
        } else {
            // Example: groupName "Group 3" with committee "Monitor" gives "Group 3  Monitor" for a
            // non-teacher, "Monitor" for a teacher, and "Group 3" when the committee is empty or
            // null.
            groupText = groupName;
        }

        // Plain concatenation with no separator: hotel "A" and room "301" give "A301", and a null
        // part becomes the text "null".
        hotelInfo = hotel + room;//公寓信息

        //页面填充数据
        ImageLoader.loadAvatar(avatarUrl, ivAvatar);//头像
        tvRealname.setText(realname);
        // The stored sex is compared with the localized boy and girl strings; any other value
        // hides the icon.
        if (sex.equals(getResources().getString(R.string.tv_boy))) {
            ivSex.setImageResource(R.mipmap.person_boy);//性别
        } else if (sex.equals(getResources().getString(R.string.tv_girl))) {
            ivSex.setImageResource(R.mipmap.person_girl);
        } else {
            ivSex.setVisibility(View.GONE);
        }
        tvGroup.setText(groupText);
        tvIntroduction.setText(position);//位置
        tvEmail.setText(email);
        tvMobile.setText(mobile);//手机号
        tvApartmentPhone.setText(roomPhone);//公寓电话
        tvHotelInfo.setText(hotelInfo);
    }
}
