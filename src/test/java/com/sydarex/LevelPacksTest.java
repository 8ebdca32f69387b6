/*
 * Checks how the level-pack list is fetched, trusted and acted on at launch. Each test serves a
 * JSON list and pack files through LevelServer, often seeds the "levels" preferences or installed
 * files first, and launches the activity through TestSupport. It then reads what the downloader
 * parsed, which files sit in the files folder and what the preferences hold. The list is pieced
 * together from strings, so every extra fragment must be valid JSON once spliced in.
 */
package com.sydarex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.HostRunner;

import static com.sydarex.TestSupport.md5;
import static com.sydarex.TestSupport.pack;
import static com.sydarex.TestSupport.prefs;
import static com.sydarex.TestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class LevelPacksTest {
    /**
     * extra goes in just before the closing brace, so it must be empty or begin with a comma;
     * entry("a", ",\"free\":true") gives {"name":"a","title":{"de":"Paket","en":"Pack
     * a"},"free":true}.
     */
    private static String entry(String name, String extra) {
        return "{\"name\":\"" + name + "\",\"title\":{\"de\":\"Paket\",\"en\":\"Pack " + name + "\"}" + extra + "}";
    }

    /**
     * adRatio follows the same rule and lands after the packs array; serving again overwrites
     * levelpacks.json for the next fetch.
     */
    private static void serveList(String adRatio, String... entries) throws Exception {
        serve("levelpacks.json", ("{\"packs\":[" + String.join(",", entries) + "]" + adRatio + "}").getBytes());
    }

    @Test
    public void listFetchedParsedAndPreviewAndFreePackInstalled() throws Exception {
        byte[] preview = pack("previews/free1.d3l.jpg", "jpeg");
        byte[] freePack = pack("free/level1.d3l", "level");
        serve("previews/free_preview", preview);
        serve("freepacks/free", freePack);
        serveList(",\"adRatio\":0",
                entry("free", ",\"md5\":\"" + md5(freePack) + "\",\"preview_md5\":\"" + md5(preview)
                        + "\",\"free\":true,\"autoDownload\":true,\"expires\":\"2099-01-01T00:00:00Z\""),
                entry("paid", ",\"sku\":\"paid.sku\",\"md5\":\"x\",\"preview_md5\":\"y\""));
        SydaRexActivity activity = TestSupport.launch().get();

        LevelDownloader downloader = TestSupport.downloader();
        PackInfo free = downloader.packByName("free");
        assertEquals("Pack free", free.title);
        // The free entry names no sku, so the expected one is "sydarex.levels." plus the pack
        // name, while the paid entry keeps its own.
        assertEquals("sydarex.levels.free", free.sku);
        assertTrue(free.free && free.autoDownload && free.owned);
        // 2099-01-01T00:00:00Z is 129 years of 365 days plus 32 leap days, 47117 days, after the
        // epoch; 47117 × 86400 s is 4070908800000 ms.
        assertEquals(4070908800000L, free.expires.getTime());
        PackInfo paid = downloader.packByName("paid");
        assertEquals("paid.sku", paid.sku);
        assertFalse(paid.free || paid.autoDownload);
        assertNull(paid.expires);
        assertEquals(0f, downloader.adRatio, 0f);
        assertTrue(activity.adProvider instanceof InterstitialAdProvider);
        assertTrue(prefs().getString("levelpacks_json", "").contains("paid.sku"));

        // The preview served as previews/free_preview and the pack are datapacks, and reading
        // their inner names back through storage shows both passed their MD5 and were installed.
        assertEquals("jpeg", new String(GameApplication.getInstance().getStorage().LoadBinaryFile("previews/free1.d3l.jpg")));
        assertEquals("level", new String(GameApplication.getInstance().getStorage().LoadBinaryFile("free/level1.d3l")));
        assertTrue(TestSupport.state(activity).contains("lists=2"));
    }

    @Test
    public void packWithWrongMd5LeavesNothingInstalled() throws Exception {
        serve("freepacks/bad", pack("bad/level1.d3l", "level"));
        serve("previews/bad_preview", pack("previews/bad1.d3l.jpg", "jpeg"));
        // An MD5 of "0" can never equal a 32-digit digest, so pack and preview are refused: no
        // installed name is recorded and no file named bad is written.
        serveList("", entry("bad", ",\"md5\":\"0\",\"preview_md5\":\"0\",\"free\":true,\"autoDownload\":true"));
        TestSupport.launch();
        assertEquals("", prefs().getString("levelpacks", ""));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad").exists());
    }

    @Test
    public void listFetchedOnlyWhenDue() throws Exception {
        serveList("", entry("served", ",\"md5\":\"x\",\"preview_md5\":\"y\""));
        String kept = "{\"packs\":[" + entry("kept", ",\"md5\":\"x\",\"preview_md5\":\"y\"") + "]}";
        // A stored list stamped an hour ago is not yet due, so launch keeps it without asking the
        // server, and "served" is not known.
        prefs().edit().putString("levelpacks_json", kept)
                .putLong("levelpacks_json_timestamp", System.currentTimeMillis() - 3600 * 1000).commit();
        TestSupport.launch();
        assertTrue(TestSupport.downloader().packByName("kept") != null);
        assertNull(TestSupport.downloader().packByName("served"));

        // A pack that expired since the last fetch makes the list due before the day is over.
        String expiring = "{\"packs\":[" + entry("kept", ",\"md5\":\"x\",\"preview_md5\":\"y\",\"expires\":\"2001-01-01T00:00:00Z\"") + "]}";
        // Only the list changes and its timestamp stays an hour old, so the past expiry alone
        // makes the next launch fetch.
        prefs().edit().putString("levelpacks_json", expiring).commit();
        TestSupport.launch();
        assertTrue(TestSupport.downloader().packByName("served") != null);
    }

    @Test
    public void expiredAndUnlistedPacksRemoved() throws Exception {
        byte[] data = pack("a", "b");
        // install records these as old:expired:expired_preview:listed; after launch only the
        // listed, unexpired pack is left in the preference and on disk, and the expired pack's
        // _preview file goes with it.
        TestSupport.install("old", data);
        TestSupport.install("expired", data);
        TestSupport.install("expired_preview", data);
        TestSupport.install("listed", data);
        serveList("", entry("expired", ",\"md5\":\"" + md5(data) + "\",\"preview_md5\":\"" + md5(data) + "\",\"expires\":\"2001-01-01T00:00:00Z\""),
                entry("listed", ",\"md5\":\"" + md5(data) + "\",\"preview_md5\":\"" + md5(data) + "\",\"free\":true"));
        TestSupport.launch();
        assertEquals("listed", prefs().getString("levelpacks", ""));
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertFalse(new File(files, "old").exists() || new File(files, "expired").exists() || new File(files, "expired_preview").exists());
        assertTrue(new File(files, "listed").exists());
    }

    @Test
    public void getMoreLevelsFetchesAnew() throws Exception {
        serveList("", entry("first", ",\"md5\":\"x\",\"preview_md5\":\"y\""));
        SydaRexActivity activity = TestSupport.launch().get();
        serveList("", entry("second", ",\"md5\":\"x\",\"preview_md5\":\"y\""));
        // GetMoreLevels fetches although the list was fetched moments before, and the new list
        // replaces the old one instead of adding to it.
        activity.gameView.holder.GetMoreLevels();
        TestSupport.settle();
        assertNull(TestSupport.downloader().packByName("first"));
        assertTrue(TestSupport.downloader().packByName("second") != null);
    }
}
