/*
 * Collects an astrolabe person's name, place, gender, birth time and summertime flag, then adds
 * the record or updates the one passed in. Arguments are read in onCreate, views are bound and
 * click streams wired in onViewCreated, and the form is prefilled in onActivityCreated, which runs
 * after the views exist. Saving validates the fields in order, sends the matching request, and on
 * success posts a list-changed event and shows a dialog. Either button in that dialog posts an
 * AddDataEvent carrying the caller's result code.
 */
package com.dormelin.ixdarix.ui.astrolabe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.AstrolabeApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.event.AddDataEvent;
import com.dormelin.ixdarix.event.DataListChangedEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddDataFragment extends BaseFragment {
    public EditText nameEdit;
    public EditText countryEdit;
    public EditText provinceEdit;
    public EditText cityEdit;
    public EditText addressEdit;
    public View femaleView;
    public View maleView;
    /**
     * 0 selects the male view and any other value the female view; clicks set 0 or 1.
     */
    public int gender = 0;
    public View timeView;
    public TextView birthText;
    public TextView summertimeText;
    /**
     * Toggled between 0 and 1 by the summertime text and sent as-is with the request; 0 shows the
     * off icon.
     */
    public int summertime = 0;
    public View saveButton;
    public AddDataEvent addDataEvent;
    public AstrolabePersonInfo personInfo;
    /**
     * Kept so onDestroyView can dispose a request still in flight.
     */
    public DisposableObserver requestObserver;
    public InputMethodHelper inputMethodHelper;

    private void updateGenderViews() {
        if (gender == 0) {
            femaleView.setSelected(false);
            maleView.setSelected(true);
            return;
        }
        femaleView.setSelected(true);
        maleView.setSelected(false);
    }

    /**
     * Only the first focused edit in this order gets its soft input hidden; if none has focus
     * nothing happens.
     */
    private void hideKeyboard() {
        if (nameEdit.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(nameEdit, false);
        } else if (countryEdit.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(countryEdit, false);
        } else if (provinceEdit.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(provinceEdit, false);
        } else if (cityEdit.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(cityEdit, false);
        } else if (addressEdit.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(addressEdit, false);
        }
    }

    public static AddDataFragment newInstance() {
        return newInstanceWithData(null, null);
    }

    /**
     * Both values may be null, as newInstance passes; a null personInfo later selects the add path
     * instead of update.
     */
    public static AddDataFragment newInstanceWithData(AddDataEvent addDataEvent, AstrolabePersonInfo personInfo) {
        Bundle args = new Bundle();
        args.putParcelable("add_data_event", addDataEvent);
        args.putParcelable("astrolabe_data", personInfo);
        AddDataFragment f = new AddDataFragment();
        f.setArguments(args);
        return f;
    }

    public final void showTimePickerDialog() {
        hideKeyboard();
        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthText.setText(formatDate(date));
            }
        };
        // The flags show year, month, day, hour and minute and hide seconds, so the chosen time
        // has minute precision.
        TimePickerView pickerView = new TimePickerBuilder(getContext(), listener).setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitColor(0xFF000000)
                .setCancelColor(0xFF000000)
                .isCyclic(false)
                .build();
        // The picker always opens at the current time, even when editing a record with a stored
        // birth time.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    public final void showContinueAddDialog() {
        // The negative button reports isBack true and the positive button false through
        // postAddDataEvent.
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(null, getString(R.string.astrolabe_add_data_success), getString(R.string.done), getString(R.string.continue_add_person_info))
                .setNegativeListener(createCancelListener())
                .setPositiveListener(createConfirmListener());
        // The tag lets onCreate find this dialog after recreation; commitAllowingStateLoss lets
        // the add go through even after the state has been saved.
        getChildFragmentManager().beginTransaction().add(dialogFragment, "continue_add_data_dialog").commitAllowingStateLoss();
    }

    public void showPromptDialog(@StringRes int resId) {
        showPromptDialog(null, getString(resId), "enter_prompt_dialog");
    }

    public final void updateSummertimeIcon() {
        int res = summertime == 0 ? R.drawable.summer_off : R.drawable.summer_on;
        summertimeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public final void showEditSuccessDialog() {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(null, getString(R.string.edit_personal_success), null, getString(R.string.ok)).setPositiveListener(createConfirmListener());
        // Reuses the continue-add tag, so onCreate also reattaches listeners to this dialog after
        // recreation.
        getChildFragmentManager().beginTransaction().add(dialogFragment, "continue_add_data_dialog").commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without prior data the fields keep their layout defaults and gender and summertime stay
        // 0.
        if (personInfo != null) {
            gender = personInfo.getGender();
            summertime = personInfo.getSummertime();
            nameEdit.setText(personInfo.getName());
            countryEdit.setText(personInfo.getCountry());
            provinceEdit.setText(personInfo.getProvince());
            cityEdit.setText(personInfo.getCity());
            addressEdit.setText(personInfo.getAddress());
            birthText.setText(personInfo.getBirth());
        }
        // Called in both cases so the selection and icon match the fields even when nothing was
        // prefilled.
        updateGenderViews();
        updateSummertimeIcon();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the child FragmentManager is matched by tag and gets new listeners
        // bound to this fragment instance.
        ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag("continue_add_data_dialog");
        if (dialogFragment != null) {
            dialogFragment.setNegativeListener(createCancelListener()).setPositiveListener(createConfirmListener());
        }
        inputMethodHelper = new InputMethodHelper(getContext());
        Bundle args = getArguments();
        if (args != null) {
            addDataEvent = args.getParcelable("add_data_event");
            personInfo = args.getParcelable("astrolabe_data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_astrolabe, container, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the observer callbacks, which would otherwise touch views and dialogs
        // after the view is gone.
        if (requestObserver != null && !requestObserver.isDisposed()) {
            requestObserver.dispose();
        }
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameEdit = findView(R.id.astrolabe_name);
        countryEdit = findView(R.id.astrolabe_country);
        provinceEdit = findView(R.id.astrolabe_province);
        cityEdit = findView(R.id.astrolabe_city);
        addressEdit = findView(R.id.astrolabe_address);
        femaleView = findView(R.id.female);
        maleView = findView(R.id.male);
        timeView = findView(R.id.time);
        birthText = findView(R.id.birth);
        summertimeText = findView(R.id.summertime);
        saveButton = findView(R.id.save);
        // throttleFirst passes only the first click in each 500 ms window, so quick repeated taps
        // cannot, for example, submit twice.
        RxView.clicks(femaleView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                gender = 1;
                updateGenderViews();
            }
        });
        RxView.clicks(maleView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                gender = 0;
                updateGenderViews();
            }
        });
        RxView.clicks(timeView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                showTimePickerDialog();
            }
        });
        RxView.clicks(summertimeText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Flips the flag: 0 becomes 1 and any other value becomes 0.
                summertime = summertime == 0 ? 1 : 0;
                updateSummertimeIcon();
            }
        });
        RxView.clicks(saveButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                checkInputAndSubmit();
            }
        });
    }

    public final ConfirmDialogFragment.OnNegativeClickListener createCancelListener() {
        return new ConfirmDialogFragment.OnNegativeClickListener() {
            @Override
            public void onClick() {
                // Negative button, labelled done in the continue-add dialog.
                postAddDataEvent(true);
            }
        };
    }

    public final ConfirmDialogFragment.OnPositiveClickListener createConfirmListener() {
        return new ConfirmDialogFragment.OnPositiveClickListener() {
            @Override
            public void onClick() {
                // Positive button, which continues adding or acknowledges an edit.
                postAddDataEvent(false);
            }
        };
    }

    /**
     * The pattern gives dot-separated date parts and 24-hour time, zero-padded, so minute 7
     * becomes 07.
     */
    public final String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public final void postAddDataEvent(boolean isBack) {
        // Falls back to 0 when the fragment was created without an event.
        int resultCode = 0;
        if (addDataEvent != null) {
            resultCode = addDataEvent.getResultCode();
        }
        EventBus.getDefault().post(new AddDataEvent(resultCode, isBack));
    }

    /**
     * Fields are checked top to bottom and only the first failure is reported; a value of only
     * spaces counts as empty after trim, but the untrimmed text is what gets sent.
     */
    public final void checkInputAndSubmit() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name.trim())) {
            showPromptDialog(R.string.astrolabe_name_empty);
            return;
        }
        String country = countryEdit.getText().toString();
        if (TextUtils.isEmpty(country.trim())) {
            showPromptDialog(R.string.astrolabe_nation_empty);
            return;
        }
        String province = provinceEdit.getText().toString();
        if (TextUtils.isEmpty(province.trim())) {
            showPromptDialog(R.string.astrolabe_province_empty);
            return;
        }
        String city = cityEdit.getText().toString();
        if (TextUtils.isEmpty(city.trim())) {
            showPromptDialog(R.string.astrolabe_city_empty);
            return;
        }
        String address = addressEdit.getText().toString();
        if (TextUtils.isEmpty(address.trim())) {
            showPromptDialog(R.string.astrolabe_address_empty);
            return;
        }
        String birth = birthText.getText().toString();
        // The birth text still showing the placeholder string is how a never-picked date is
        // detected; any other text passes.
        if (getString(R.string.tip_click_input).equals(birth)) {
            showPromptDialog(R.string.input_birth);
            return;
        }
        submitData(name, country, province, city, address, birth);
    }

    public final void submitData(String name, String country, String province, String city, String address, String birth) {
        Observable<BaseResult> requestObservable;
        showWaitingDialog();
        // A null personInfo means a new record; otherwise its id selects the record to update.
        if (personInfo == null) {
            requestObservable = AstrolabeApi.addData(name, country, province, city, address, gender, birth, summertime);
        } else {
            requestObservable = AstrolabeApi.updateData(personInfo.getId(), name, country, province, city, address, gender,
                    birth, summertime);
        }
        // The waiting dialog shown above is dismissed on both the result and error paths.
        requestObserver = requestObservable.subscribeWith(new DisposableObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                dismissWaitingDialog();
                // ResultHandler routes the result to onError with a message or to onSuccess.
                new ResultHandler<>(baseResult, new ResultHandler.Callback() {
                    @Override
                    public void onError(String errorMessage) {
                        showPrompt(errorMessage, "enter_prompt_dialog");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Posted before either dialog so list views can refresh whichever path
                        // follows.
                        EventBus.getDefault().post(new DataListChangedEvent());
                        if (personInfo == null) {
                            showContinueAddDialog();
                        } else {
                            showEditSuccessDialog();
                        }
                    }
                }).handle();
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parsing failures are logged and reported to the user.
                dismissWaitingDialog();
                throwable.printStackTrace();
                showPromptDialog(R.string.account_error_network);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
