/*
 * Handles the server reply to a request that binds a phone number to the account, and reports the
 * outcome on UserCenterActivity.
 */
package com.dormelin.ixdarix.ui.user;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.BindOnAccount;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

class BindOnAccountObserver extends DisposableObserver<BaseResult<BindOnAccount>> {
  private final UserCenterActivity activity;
  private final String phoneNumber;

  BindOnAccountObserver(UserCenterActivity activity, String phoneNumber) {
    this.activity = activity;
    this.phoneNumber = phoneNumber;
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onNext(BaseResult<BindOnAccount> result) {
    // The progress indicator is hidden before the reply is inspected, so it is already gone on
    // both the success and the error-message path.
    activity.dismissProgress();

    new ResultHandler<>(result, new ResultHandler.Callback<BindOnAccount>() {
      @Override
      public void onSuccess(BindOnAccount account) {
        // A non-null account that the activity reports as a repeat stops here, showing the
        // phone-exists dialog for the number given at construction; a null account goes on to the
        // success steps.
        if (account != null && activity.isBindRepeated(account)) {
          activity.showPhoneExistDialog(phoneNumber);
          return;
        }

        // Saves the activity's current phone number on the user, then posts an event so user data
        // is fetched again from the server.
        UserManager.getCurrentUser().setPhone(activity.getPhoneNumber());
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());

        activity.showToastRes(R.string.bind_on_account_hint);
        activity.dismissBindOnAccountDialog();
      }

      @Override
      public void onError(String message) {
        activity.showMessage(message);
      }
    }).handle();
  }

  @Override
  public void onError(Throwable e) {
    // Request or stream failures, as distinct from error replies handled above, go to the
    // activity's general handler.
    activity.handleRequestError();
    e.printStackTrace();
  }
}
