/*
 * Checks the favourites list: each row opens Ringtone with that row's name and the matching tone,
 * rows follow a favourite removed on the tone screen, a screen built only from the saved
 * preferences still opens its rows, and remove-all empties the list and the stored set.
 * favourites() saves the given names and then opens the list from a HomeScreen that reads them.
 */
package com.example.ab.myringtoneapp;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FavoriteRingtoneTest extends AppTest {

    private Favorite_Ringtone favourites(String... names) {
        HomeScreen home = home();
        home.getSharedPreferences("favorite", Context.MODE_PRIVATE).edit()
                .putStringSet("ringnames", new HashSet<>(Arrays.asList(names))).commit();
        // The second home() builds a fresh HomeScreen that reads the names just committed; the
        // first was created before they were saved.
        return tap(home(), R.id.btn_hs_fav, Favorite_Ringtone.class);
    }

    /** Taps the row and checks that Ringtone opens with that row's name and its own tone. */
    private Ringtone openRow(Favorite_Ringtone favourites, int position) {
        GridView list = (GridView) favourites.findViewById(R.id.lv_fr_favorite);
        String name = text(list.getAdapter().getView(position, null, list));
        Ringtone ringtone = tapItem(favourites, R.id.lv_fr_favorite, position, Ringtone.class);
        assertEquals(name, ringtone.ringname);
        // Finds the name's index in HomeScreen.ringname and expects the tone at that index of the
        // parallel ringtone array; "Caller Tune 9" sits at index 8, so it must open
        // HomeScreen.ringtone[8].
        assertEquals((int) HomeScreen.ringtone[Arrays.asList(HomeScreen.ringname).indexOf(name)], ringtone.ringtone);
        return ringtone;
    }

    @Test
    public void eachSavedNameOpensItsOwnTone() {
        Favorite_Ringtone favourites = favourites("Caller Tune 3", "Caller Tune 9", "Caller Tune 12");
        // Three saved names give three rows, in whatever order the set iterates.
        assertEquals(3, ((GridView) favourites.findViewById(R.id.lv_fr_favorite)).getAdapter().getCount());
        for (int position = 0; position < 3; position++) {
            openRow(favourites, position);
        }
        // After the heart tap and the first row, the second row took the ad path and reset the count.
        assertEquals(2, Start_Activity.increment);
    }

    @Test
    public void rowsFollowAFavouriteRemovedOnTheToneScreen() {
        Favorite_Ringtone favourites = favourites("Caller Tune 1", "Caller Tune 14");
        Ringtone ringtone = openRow(favourites, 0);
        // Takes the name out on the tone screen; back() then restarts the list, which must drop
        // that row.
        ringtone.findViewById(R.id.btn_rt_fav).performClick();
        back(ringtone, favourites);
        assertEquals(1, ((GridView) favourites.findViewById(R.id.lv_fr_favorite)).getAdapter().getCount());
        ringtone = openRow(favourites, 0);
        ringtone.findViewById(R.id.btn_rt_fav).performClick();
        back(ringtone, favourites);
        // Removing the last favourite leaves the list empty, so the no-data layout shows.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_fr_nodata).getVisibility());
    }

    @Test
    public void aScreenRestoredInANewProcessOpensItsRows() {
        // A new process starts with the static set empty; the saved favourites remain.
        RuntimeEnvironment.getApplication().getSharedPreferences("favorite", Context.MODE_PRIVATE).edit()
                .putStringSet("ringnames", new HashSet<>(Arrays.asList("Caller Tune 4", "Caller Tune 7"))).commit();
        HomeScreen.set_ringname = new HashSet<>();
        // The screen is built directly, without the launcher, and row 1 must still open its own
        // tone.
        openRow(Robolectric.buildActivity(Favorite_Ringtone.class).setup().get(), 1);
    }

    @Test
    public void removeAllEmptiesTheListAndTheSavedSet() {
        Favorite_Ringtone favourites = favourites("Caller Tune 5");
        favourites.findViewById(R.id.btn_fr_removeall).performClick();
        assertTrue(favourites.getSharedPreferences("favorite", Context.MODE_PRIVATE)
                .getStringSet("ringnames", null).isEmpty());
        // Remove-all starts a fresh Favorite_Ringtone, which must show the no-data layout and hide
        // the grid.
        favourites = opened(favourites, Favorite_Ringtone.class);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_fr_nodata).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.lv_fr_favorite).getVisibility());

        // The back arrow must finish the screen.
        favourites.findViewById(R.id.iv_back).performClick();
        assertTrue(favourites.isFinishing());
    }
}
