/*
 * Opens the friend search through the navigator, then drives it with IME search actions. A blank
 * keyword must leave the query unset and the list empty. A real keyword must list the two matching
 * users in order, and tapping a row must open that user's augur page with the user's id. The
 * screen's binding, keyword and adapter are read directly, so the test depends on those members
 * being reachable from this package.
 */
package com.dormelin.ixdarix.v3.ui.search.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.ixdarix.databinding.AdapterSearchFriendListItemBinding;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.feature.tarot.TarotStub;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Friend search: a keyword lists the matching users from the stub, a row opens its augur page. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendListTest {
    private TarotStub stub;

    @Before
    public void setUp() {
        stub = new TarotStub();
    }

    @After
    public void tearDown() {
        stub.close();
    }

    @Test
    public void aKeywordListsTheMatchingUsersAndARowOpensItsAugurPage() {
        // Luna is the only user kept, because its id is what the tapped row must pass on; Luna and
        // Lunar both contain the keyword used below.
        UserInfo luna = stub.signIn("name=Luna", "altrologer=1");
        stub.signIn("name=Lunar");
        // The third user is signed in without a name.
        stub.signIn();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.Search.openFriendSearch(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        SearchFriendListActivity screen = Robolectric.buildActivity(SearchFriendListActivity.class, started).setup().get();

        // An empty keyword sends nothing and shows nothing.
        screen.binding.searchEditText.setText("  ");
        // The search starts on the IME search action rather than on a text change, so the action
        // is sent by hand.
        screen.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Draining the main looper lets any posted work run first, so the null keyword and the
        // empty list prove the blank search was dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.keyword);
        assertEquals(0, screen.adapter.getItemCount());

        screen.binding.searchEditText.setText("Lun");
        screen.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for exactly two results, Luna and Lunar, since loading finishes off the main
        // thread.
        TarotStub.waitUntil(() -> screen.adapter.getData().size() == 2);
        RecyclerView list = screen.binding.recyclerView;
        // The rows exist once the list is laid out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The nicknames are read from the bound item views, which checks the binding of each row
        // as well as the adapter data and the order of the rows.
        assertEquals("Luna", AdapterSearchFriendListItemBinding.bind(list.findViewHolderForAdapterPosition(0).itemView)
                .nicknameTextView.getText().toString());
        assertEquals("Lunar", AdapterSearchFriendListItemBinding.bind(list.findViewHolderForAdapterPosition(1).itemView)
                .nicknameTextView.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AugurDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The augur id extra is a string, so the numeric UserInfo id is turned into a string with
        // String.valueOf before comparing.
        assertEquals(String.valueOf(luna.getId()), opened.getStringExtra("augur_id"));
    }
}
