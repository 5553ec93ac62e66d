package com.rallavan.cd.renda.resumption;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallavan.cd.renda.R;
import com.rallavan.cd.renda.ServerTestBase;
import com.rallavan.cd.renda.resumption.bean.Resume;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Duty records: waits that let the screens' delayed list updates run, records seeded for one test, the
 * confirm and date dialogs, and picture files for the photo picker.
 */
public abstract class DutyTestBase extends ServerTestBase {

    /**
     * Looks up a record by id in the shared server data.
     */
    static JSONObject duty(String dutiesid) {
        return server.find("duties", "dutiesid", dutiesid);
    }

    /** a record of 陈代表 (D002) in 2017, with one photo, for a test that changes it */
    static String seed(String title) {
        // The next id is the largest numeric part after the two-letter prefix, plus one. For
        // example, DU014 gives DU015. An id whose rest is not a number would throw here.
        int max = 0;
        for (Object o : server.records("duties")) {
            max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("dutiesid").substring(2)));
        }
        String dutiesid = String.format("DU%03d", max + 1);
        // An ordered fastjson object keeps the fields in insertion order.
        JSONObject duty = new JSONObject(true);
        duty.put("dutiesid", dutiesid);
        duty.put("delid", "D002");
        duty.put("username", "陈代表");
        duty.put("dutiestype", "02");
        duty.put("title", title);
        duty.put("dutiestime", "2017-03-01 09:00:00");
        duty.put("ispub", "1");
        duty.put("moreconn", "0");
        duty.put("remark", "");
        duty.put("mupoperation", "");
        duty.put("content", title);
        JSONArray imgs = new JSONArray();
        JSONObject img = new JSONObject(true);
        img.put("imgid", dutiesid + "_1");
        img.put("path", "upload/duties/" + dutiesid + "_1.png");
        imgs.add(img);
        duty.put("imgs", imgs);
        // The photo path gets the bytes of DU006_1.png, so the seeded image exists on the server.
        server.files.put(img.getString("path"), server.files.get("upload/duties/DU006_1.png"));
        server.records("duties").add(duty);
        return dutiesid;
    }

    static void remove(String dutiesid) {
        server.records("duties").remove(duty(dutiesid));
    }

    static Intent intent(Class<? extends Activity> screen, Bundle bundle) {
        // Screens read their arguments from a Bundle under the "Bundle" extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Bundle", bundle);
    }

    /** a representative's records as ResumeDaibiaoActivity lists them */
    static ResumeDaibiaoActivity records(String delid, String name) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("delidID", delid);
        bundle.putString("delidName", name);
        bundle.putString("type", "1");
        final ResumeDaibiaoActivity activity = Robolectric.buildActivity(ResumeDaibiaoActivity.class,
                intent(ResumeDaibiaoActivity.class, bundle)).setup().get();
        // The first page arrives asynchronously.
        waitMoving(() -> rows(activity) > 0);
        return activity;
    }

    /** the list's records (without the XListView's header and footer) */
    static int rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.resumption_listview);
        // The XListView adds a header and a footer, so they are subtracted; 12 adapter items with
        // one of each give 10 rows. A list with no adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** the record at that row of the list */
    static Resume record(Activity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.resumption_listview);
        // Rows are offset by the header count to reach the adapter item.
        return (Resume) list.getAdapter().getItem(row + list.getHeaderViewsCount());
    }

    /** taps the row of the record with that title and returns the detail screen it opens */
    static Intent open(Activity activity, String title) {
        ListView list = (ListView) activity.findViewById(R.id.resumption_listview);
        for (int i = 0; i < rows(activity); i++) {
            if (record(activity, i).getTitle().equals(title)) {
                int position = i + list.getHeaderViewsCount();
                // The click is given the adapter position, which counts the header, and a real row
                // view.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** confirms the latest AlertDialogUtil dialog */
    static void confirm() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first, and only showing dialogs that have the confirm button, so a date
        // picker or wheel dialog is skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.tv_alert_positive) != null) {
                dialogs.get(i).findViewById(R.id.tv_alert_positive).performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** taps the date row and sets that day in the date picker (month 1-12) */
    static void pickDate(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.rl_time).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based: July (7) becomes 6.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the date listener's work and any toast happen before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the text of a page the server serves */
    static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decoded as UTF-8 so the Chinese text in the page can be matched.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** a small picture file for the photo picker to hand back */
    static String picture(String name, int rgb) throws IOException {
        // A solid 64x48 picture. Different colours give different files.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }
}
