/*
 * Steps live in R.id.fragment_container and are chained by EventBus events posted from the
 * fragments, handled on the main thread between the register in onCreate and the unregister in
 * onDestroy. The first step comes from the intent extras and is not on the back stack, so back
 * from it ends the activity; every later step goes through showStep and is. The augur from the
 * intent is kept in a public field.
 */
package com.dormelin.ixdarix.ui.astrolabe;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.ActivityAstrolabeBinding;
import com.dormelin.ixdarix.event.AddDataEvent;
import com.dormelin.ixdarix.event.AskQuestionsEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.ui.astrolabe.ChooseAugurFragment;
import com.dormelin.ixdarix.v3.ui.astrolabe.QuestionAndEditFragment;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Astrolabe asking. It opens on the user's saved persons (QuestionAndEditFragment), or, when
 * started with a question's persons as JSON, straight on the augur choice for that question. The
 * persons list opens the add/edit form through AddDataEvent and the augur choice through
 * AskQuestionsEvent. Each step is added over the one before it, so back returns to the list as it
 * was.
 */
public class AstrolabeActivity extends BaseActivity {

    public ActivityAstrolabeBinding binding;
    public Augur augur;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAstrolabeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the intent has no such extra; it is passed to the persons list as it is.
        augur = getIntent().getParcelableExtra("celebrity_info");

        binding.toolbar.setTitle(R.string.astrolabe_title);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
        // throttleFirst drops taps within 500 ms of the last accepted one, e.g. taps at 0, 300 and
        // 600 ms give back presses at 0 and 600 ms.
        RxToolbar.navigationClicks(binding.toolbar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                onBackPressed();
            }
        });

        // After recreation the fragment manager restores the steps itself.
        if (savedInstanceState == null) {
            // Without the JSON extra the persons list opens; with it, disc defaults to false and
            // the question text may be null.
            String json = getIntent().getStringExtra("astrolabe_data_json");
            Fragment first = json == null ? QuestionAndEditFragment.newInstance(augur)
                    : ChooseAugurFragment.newQuestionInstance(json, getIntent().getBooleanExtra("disc", false),
                    getIntent().getStringExtra("question_content"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, first).commit();
        }
        // Registered for the whole created span, so events also arrive while the activity is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * From the persons list the event opens the form, to edit the tapped person or add a new one.
     * From the form, "done" (success true) and the OK after an edit go back to the list, which
     * reloads itself on DataListChangedEvent; "continue" swaps in a blank form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDataEvent(AddDataEvent event) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.fragment_container);
        // Any step other than the form opens the form; the event's person, null for a new one,
        // decides edit or add.
        if (!(current instanceof AddDataFragment)) {
            showStep(AddDataFragment.newInstanceWithData(event, event.getPersonInfo()));
        } else if (event.isSuccess() || ((AddDataFragment) current).personInfo != null) {
            // popBackStack runs later, which is enough here because nothing reads the container
            // afterwards.
            manager.popBackStack();
        } else {
            // The pop must happen now: showStep reads the container's current fragment, and with a
            // delayed pop it would hide the old form, leaving two forms on the back stack instead
            // of one.
            manager.popBackStackImmediate();
            showStep(AddDataFragment.newInstanceWithData(event, null));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskQuestionsEvent(AskQuestionsEvent event) {
        showStep(ChooseAugurFragment.newInstance(event.getFirstPerson(), event.getSecondPerson()));
    }

    /** Adds the step over the current one, hiding it but keeping its view, and records it for back. */
    private void showStep(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // One back-stack entry covers both the hide and the add, so a single back press undoes
        // both.
        manager.beginTransaction()
                .hide(manager.findFragmentById(R.id.fragment_container))
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
