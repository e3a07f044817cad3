/*
 * Exercises the notice board, its add-notice screen and the feedback screen, checking results in
 * the JSON held by server.data(). tab searches the board's fragments for a loaded list, and row
 * lays the list out at 1080 by 1920 so its child views exist. bold tells an unseen notice by its
 * user label's style, and copy finds one recipient's entry of a notice. The tests open and delete
 * received notices, send a notice and view it as its recipient, destroy the board before its
 * answers, and send feedback.
 */
package mn.datacare.emartmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import mn.datacare.emartmobile.Fragments.NewsTab1;
import mn.datacare.emartmobile.Fragments.NewsTab2;
import mn.datacare.emartmobile.Models.News_detail;

public class NewsTest extends AppRun {

    /** The list of the board's tab (NewsTab1 received, NewsTab2 sent), once loaded. */
    private static ListView tab(NewsBoard b, Class<? extends Fragment> cls) {
        ListView[] lv = new ListView[1];
        // Fragment views may not exist yet, so the search runs inside the awaited condition, and
        // the condition holds only once a list with an adapter is found; lv[0] carries the result
        // out of the lambda.
        await(() -> {
            for (Fragment f : b.getSupportFragmentManager().getFragments())
                if (cls.isInstance(f) && f.getView() != null) lv[0] = f.getView().findViewById(R.id.lvMain);
            return lv[0] != null && lv[0].getAdapter() != null;
        });
        return lv[0];
    }

    private static String user(ListView lv, int i) {
        return ((TextView) row(lv, i).findViewById(R.id.txtUser)).getText().toString();
    }

    /** The row view the list shows at a position (laid out on a phone-sized screen). */
    private static View row(ListView lv, int i) {
        // Without measure and layout the ListView has no children and getChildAt returns null, so
        // i is a child index that matches the adapter position only while the first row is at the
        // top.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.getChildAt(i);
    }

    private static boolean bold(View row) {
        TextView t = row.findViewById(R.id.txtUser);
        // A null typeface counts as not bold; masking the style with BOLD also accepts
        // BOLD_ITALIC.
        return t.getTypeface() != null && (t.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    private static JsonObject copy(String id, String empcd) {
        // Matches the notice by "id", then the entry in its "to" array by "empcd"; null is
        // returned when either is absent.
        for (JsonElement n : server.data().getAsJsonArray("notices"))
            if (n.getAsJsonObject().get("id").getAsString().equals(id))
                for (JsonElement to : n.getAsJsonObject().getAsJsonArray("to"))
                    if (to.getAsJsonObject().get("empcd").getAsString().equals(empcd)) return to.getAsJsonObject();
        return null;
    }

    @Test
    public void receivedNoticeOpensSeenAndDeletes() throws Exception {
        signIn();
        NewsBoard b = Robolectric.buildActivity(NewsBoard.class).setup().get();
        ListView lv = tab(b, NewsTab1.class);
        assertEquals(2, lv.getCount());
        assertEquals("Ганбат 10003", user(lv, 0));
        assertEquals("Сараа 10002", user(lv, 1));
        View unseen = row(lv, 1);
        // Row 1, Сараа's notice, starts out bold, the mark of an unseen notice.
        assertEquals(true, bold(unseen));
        lv.performItemClick(unseen, 1, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Сараа 10002", ((TextView) d.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Сүүний тавиурыг шинэчлэх шаардлагатай.", ((TextView) d.findViewById(R.id.txtMsg)).getText().toString());
        // The same row view is no longer bold after the click, so the shown row is updated in
        // place.
        assertEquals(false, bold(unseen));
        // The click should also set "seen" on notice 1's copy for user 10001 in the server data.
        await(() -> copy("1", "10001").get("seen").getAsBoolean());

        // Deleting row 0, Ганбат's notice, leaves one row and should set "deleted" on notice 2's
        // copy for 10001.
        row(lv, 0).findViewById(R.id.imgDelete).performClick();
        assertEquals(1, lv.getCount());
        assertEquals("Сараа 10002", user(lv, 0));
        await(() -> copy("2", "10001").get("deleted").getAsBoolean());
    }

    @Test
    public void sentNoticesAndAddNoticeReachesRecipient() throws Exception {
        signIn();
        // The controller is kept so the board can later be taken through pause, stop, restart and
        // resume.
        ActivityController<NewsBoard> board = Robolectric.buildActivity(NewsBoard.class).setup();
        ListView sent = tab(board.get(), NewsTab2.class);
        assertEquals(2, sent.getCount());
        assertEquals("Сараа 10002", user(sent, 0));
        assertEquals("Ганбат 10003", user(sent, 1));

        Fragment tab2 = null;
        for (Fragment f : board.get().getSupportFragmentManager().getFragments()) if (f instanceof NewsTab2) tab2 = f;
        tab2.getView().findViewById(R.id.ivAdd).performClick();
        Intent next = shadowOf(board.get()).getNextStartedActivity();
        assertEquals(AddNews.class.getName(), next.getComponent().getClassName());
        AddNews add = Robolectric.buildActivity(AddNews.class, next).setup().get();
        ListView users = add.findViewById(R.id.lvMain);
        await(() -> users.getCount() == 4);
        assertEquals("Ганбат", ((News_detail) users.getItemAtPosition(3)).getEMPNM());
        // Ганбат sits at position 3, and clicking him with a null view makes him the only
        // recipient, as the "to" check below shows.
        users.performItemClick(null, 3, 3);
        add.findViewById(R.id.btnSend).performClick();
        // The first send, with the text still empty, is expected to show the "Бөглөнө үү!" popup.
        SkuNoteTest.popup("Бөглөнө үү!");
        ((EditText) add.findViewById(R.id.etText)).setText("Шинэ мэдээ");
        add.findViewById(R.id.btnSend).performClick();
        await(add::isFinishing);
        JsonArray notices = server.data().getAsJsonArray("notices");
        // The new notice is the last element of the "notices" array.
        JsonObject n = notices.get(notices.size() - 1).getAsJsonObject();
        assertEquals("Шинэ мэдээ", n.get("text").getAsString());
        assertEquals(1, n.getAsJsonArray("to").size());
        assertEquals("10003", n.getAsJsonArray("to").get(0).getAsJsonObject().get("empcd").getAsString());

        // Taking the board back to resume should reload the sent tab, which then shows three
        // notices.
        board.pause().stop().restart().start().resume();
        await(() -> tab(board.get(), NewsTab2.class).getCount() == 3);

        // Signing in as recipient 10003 with store "03" and building a new board shows the new
        // notice first in the received tab, bold as unseen.
        signIn("10003", "0000", "03");
        ListView received = tab(Robolectric.buildActivity(NewsBoard.class).setup().get(), NewsTab1.class);
        assertEquals("Бат-Эрдэнэ 10001", user(received, 0));
        assertEquals("Шинэ мэдээ", ((TextView) row(received, 0).findViewById(R.id.txtText)).getText().toString());
        assertEquals(true, bold(row(received, 0)));
    }

    @Test
    public void boardLeftBeforeItsAnswers() throws Exception {
        signIn();
        try (Held held = new Held()) {
            ActivityController<NewsBoard> board = Robolectric.buildActivity(NewsBoard.class).setup();
            // Both tabs' views must exist before the board is destroyed, so both tabs have taken
            // part before the answers come.
            await(() -> board.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null).count() == 2);
            // The board is destroyed before held.answer is called twice, once per tab; nothing is
            // asserted, so the test fails only if an exception is thrown.
            board.pause().stop().destroy();
            held.answer();
            held.answer();
        }
    }

    @Test
    public void feedbackSendsAndRefusesEmpty() throws Exception {
        signIn();
        FeedBack f = Robolectric.buildActivity(FeedBack.class).setup().get();
        EditText text = f.findViewById(R.id.etText);
        f.findViewById(R.id.btnSend).performClick();
        // An empty send sets an error on the text field itself.
        assertEquals("Бөглөнө үү!", String.valueOf(text.getError()));
        text.setText("Касс удаан байна");
        f.findViewById(R.id.btnSend).performClick();
        SkuNoteTest.popup("Санал хүсэлт илгээгдлээ");
        JsonArray fb = server.data().getAsJsonArray("feedback");
        assertEquals(1, fb.size());
        assertEquals("10001", fb.get(0).getAsJsonObject().get("empcd").getAsString());
        assertEquals("Касс удаан байна", fb.get(0).getAsJsonObject().get("message").getAsString());
        // After a successful send the field is cleared, and one feedback entry holds the user id
        // and the message.
        assertEquals("", text.getText().toString());
    }
}
