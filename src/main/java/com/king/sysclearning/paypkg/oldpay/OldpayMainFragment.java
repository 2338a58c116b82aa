/*
 * Fills in the pay dialog that the base PayMainFragment requests. The PayDescEntity it builds
 * describes the course, the price and two server calls: one that creates the order and one that
 * confirms payment, each with POST parameters. That entity and the payment-method string go to
 * PayDialogFragment in a Bundle. Cancelling opens a PayCancelFragment that can reopen the dialog.
 * Success either starts activation or shows a toast and reports the result to the activity.
 */
package com.king.sysclearning.paypkg.oldpay;

import android.os.Bundle;
import android.view.View;

import com.king.sysclearning.paypkg.oldpay.entity.PayDescEntity;
import com.zalrino.english.tempay.pay.PayCancelFragment;
import com.zalrino.english.tempay.pay.PayMainFragment;
import com.zalrino.english.tempay.pay.net.PayActionDo;
import com.visualing.kinsun.ui.core.util.ToastUtil;

public class OldpayMainFragment extends PayMainFragment implements View.OnClickListener{
    @Override
    protected void onPayDialog() {
        String UserID=iUser().getUserID();
        // Without a user ID no order can be placed, so the dialog is not shown.
        if(UserID==null) return;
        final PayDialogFragment payDialogFragment =new PayDialogFragment();
        final Bundle bundle = new Bundle();
        PayDescEntity payDescEntity=new PayDescEntity();
        payDescEntity.payName =courseInfor.getJuniorGrade()+courseInfor.getTeachingBooks();
        // The duration text is fixed at six months regardless of the chosen fee option.
        payDescEntity.payDesc ="（"+"6"+"个月"+"）";
        payDescEntity.AppId_Wx=moduleService().getWxAppId();
        Double disCost=0d;
        // A Discount of 0 means no discounted price, so the full FeePrice is charged; for example
        // FeePrice 98 and Discount 68 gives 68, while FeePrice 98 and Discount 0 gives 98.
        if(payOptionEntity.Discount==0){
            disCost=payOptionEntity.FeePrice;
        }else{
            disCost=payOptionEntity.Discount;
        }
        // The display fee and realFee both come from the same getMoney result, so the shown and
        // charged amounts agree; the prefix is the fullwidth yen sign.
        payDescEntity.payFee ="\uffe5"+getMoney(disCost);
        payDescEntity.realFee=Double.valueOf(getMoney(disCost.doubleValue()));
        payDescEntity.UserID=UserID;
        payDescEntity.payUrl=new PayActionDo(mPayMainActivity).getDefaultModuleAddress()+"/api/PayAction/PostOrderID";
        payDescEntity.payUrlOptions=new PayDescEntity.PayUrlOptions();
        payDescEntity.payUrlOptions.httpMethod="post";
        payDescEntity.payUrlOptions.httpParams.put("CourseID",courseInfor.getBookID());
        payDescEntity.payUrlOptions.httpParams.put("ModuleID", mPayMainActivity.getModuleId());
        payDescEntity.payUrlOptions.httpParams.put("FeeComboID",payOptionEntity.ID);
        payDescEntity.payUrlOptions.httpParams.put("AppID", iDigitalBooks().getDigitalBookAppId());
        payDescEntity.payUrlOptions.httpParams.put("packageName", rootActivity.getPackageName());
        // The same isAllowActivation flag that picks channel 301 or 1 also decides, in onSuccess,
        // whether activation runs or the result is reported directly.
        if(mPayMainActivity.isAllowActivation()) {
            payDescEntity.payUrlOptions.httpParams.put("channel","301");
        } else {
            payDescEntity.payUrlOptions.httpParams.put("channel","1");
        }
        payDescEntity.surePayUrl=new PayActionDo(mPayMainActivity).getDefaultModuleAddress()+"/api/PayAction/PostPaySuccessKey";
        payDescEntity.surePayUrlOptions=new PayDescEntity.SurePayUrlOptions();
        payDescEntity.surePayUrlOptions.httpMethod="post";
        payDescEntity.surePayUrlOptions.httpParams.put("AppID", iDigitalBooks().getDigitalBookAppId());
        payDescEntity.surePayUrlOptions.httpParams.put("HasModule","1");
        payDescEntity.surePayUrlOptions.httpParams.put("packageName", rootActivity.getPackageName());

        // The entity travels as a Serializable, so its nested option objects and parameter maps go
        // with it into the dialog.
        bundle.putSerializable("PayDescEntity",payDescEntity);
        bundle.putString("PayMethodEntitys",payMethodsData);
        payDialogFragment.setArguments(bundle);
        payDialogFragment.setPayUiCllickListener(new PayUiCllickListener() {
            @Override
            public void onCancel() {
                PayCancelFragment mPayCancelFragment=new PayCancelFragment();
                mPayCancelFragment.setDialogListener(new PayCancelFragment.DialogListener() {
                    @Override
                    public void payOrRefuse(int number) {
                        // Only choice 0 reopens the pay dialog; any other choice just closes the
                        // cancel prompt.
                        if(number==0){
                            doShowPayDialog();
                        }
                    }
                });
                mPayCancelFragment.show(mPayMainActivity.getSupportFragmentManager(),"CancelFrament");
            }
        });
        payDialogFragment.setPayStateListener(new PayStateListener() {
            @Override
            public void onSuccess(PayDescEntity entity,String payType) {
                // When activation is allowed, success hands over to the activation service instead
                // of showing a toast.
                if(mPayMainActivity.isAllowActivation()) {
                    doActivationService();
                } else {
                    ToastUtil.toastShow("购买成功");
                    // as for activation: the result goes back only for the open book
                    if(courseInfor.getBookID().equals(iDigitalBooks().getBookID()))
                        mPayMainActivity.onPaySuccess(payType);
                }
            }

            @Override
            public void onFailed(PayDescEntity entity) {

            }
        });
        payDialogFragment.show(mPayMainActivity.getSupportFragmentManager(),"PayDialogFragment");
    }
}
