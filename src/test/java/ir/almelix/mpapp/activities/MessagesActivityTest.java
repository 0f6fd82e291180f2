/*
 * Checks the inbox screen against a config cached before each test: on the first visit all of the
 * config's messages are listed as unread. The inbox built again shows the same messages as read,
 * so showing them is what marks them. A second test caches a config whose messages array is empty
 * and expects the empty-state view.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.MessagesAdapter;
import ir.almelix.mpapp.HomeFlow;
import ir.almelix.mpapp.TestServer;
import ir.almelix.mpapp.models.MessagesItem;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // An empty edit caches the server's config unchanged. The empty-state test caches again
        // with its own edit, over this one.
        HomeFlow.cacheConfig(json -> { });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** S8: the inbox lists the config's messages as new, and shows them as read on the next visit. */
    @Test
    public void messagesAreMarkedReadAfterTheyWereShown() {
        MessagesActivity first = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        // The adapter is read only once a known message text is on screen, since the list fills
        // after loading.
        HomeFlow.waitFor(() -> HomeFlow.texts(first.binding.recyclerview).contains("تخفیف"));
        MessagesAdapter adapter = (MessagesAdapter) first.binding.recyclerview.getAdapter();
        // The cached config holds two messages.
        assertEquals(2, adapter.getItemCount());
        for (MessagesItem item : adapter.items) {
            assertFalse(adapter.isRead(item));
        }
        // The second screen is read straight after setup, with no wait.
        MessagesActivity second = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        MessagesAdapter again = (MessagesAdapter) second.binding.recyclerview.getAdapter();
        for (MessagesItem item : again.items) {
            assertTrue(again.isRead(item));
        }
    }

    /** S8: with no messages the inbox shows its empty state. */
    @Test
    public void noMessagesShowsTheEmptyState() {
        // This replaces the config's "messages" member with an empty JSON array.
        HomeFlow.cacheConfig(json -> json.add("messages", new com.google.gson.JsonArray()));
        MessagesActivity inbox = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        assertTrue(HomeFlow.texts(inbox.binding.nothingFoundView).contains("پیامی نیست"));
    }
}
