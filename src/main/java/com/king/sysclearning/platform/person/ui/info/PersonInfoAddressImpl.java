/*
 * Loads the child areas of a chosen region for the address picker. getDataList asks the server
 * through PersonActionDo for area info under addId and parses the JSON array with Gson into
 * PersonInfoRoleAddressBean items. It keeps only the entries whose parent id equals addId and
 * hands them to the view's setList. An empty body or a network failure calls showError, which
 * needs the view to be a PersonInfoAddressFragment. A static helper also reads a whole InputStream
 * into a string.
 */
package com.king.sysclearning.platform.person.ui.info;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.sysclearning.platform.person.entity.PersonBase;
import com.king.sysclearning.platform.person.entity.PersonInfoRoleAddressBean;
import com.king.sysclearning.platform.person.net.PersonActionDo;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoAddressImpl implements PersonInfoAddressContract.Presenter {
    private PersonInfoAddressContract.View contractView;
    public PersonInfoAddressImpl(PersonInfoAddressContract.View contractView) {
        this.contractView = contractView;
    }

    /**
     * 获取目前已选地区
     */
    @Override
    public void getDataList(final int type, final String addId) {
        // An empty or null addId sends no request and gives the view no callback at all.
        if (!TextUtils.isEmpty(addId)) {
            new PersonActionDo().setListener(new NetSuccessFailedListener() {
                @Override
                 public void onSuccess(AbstractNetRecevier recevier, String url, String result) {

                    // An empty body is treated like a failure; both error paths cast the view, so
                    // only a PersonInfoAddressFragment can be passed in here.
                    if (TextUtils.isEmpty(result)) {
                        ((PersonInfoAddressFragment) contractView).showError();
                    } else {
                        List<PersonBase> newlist = new ArrayList<>();
                        Gson mGson = new Gson();
                        // The anonymous TypeToken keeps the generic element type, so Gson builds
                        // PersonInfoRoleAddressBean objects rather than untyped maps.
                        List<PersonInfoRoleAddressBean> list = mGson.fromJson(result, new TypeToken<List<PersonInfoRoleAddressBean>>() {
                        }.getType());
                        if (type == 0) {
                        }
                        // Null entries are skipped, and the match is addId.equals(parentID), so a
                        // null parent id never matches; with addId "10", only items whose parent
                        // is "10" are kept.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) != null) {
                                    if(addId.equals(list.get(i).getParentID())) {
                                        newlist.add(list.get(i));
                                    }
                                }
                            }
                        }
                        // Runs for every non-empty response, so the view can receive an empty list
                        // when nothing matched.
                        contractView.setList(newlist);
                    }
                }

                @Override
                public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                    ((PersonInfoAddressFragment) contractView).showError();
                }
            }).doGetAreaInfo(addId, true);
        }
    }

    /**
     * Each line read gets a trailing "\n", so "a\r\nb" becomes "a\nb\n". The stream is closed in
     * finally, and an IOException during reading still returns the text collected so far.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
