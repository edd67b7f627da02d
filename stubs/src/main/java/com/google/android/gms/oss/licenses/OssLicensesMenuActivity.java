// Stand-in for play-services-oss-licenses (not served): OssLicensesMenuActivity. Its title is the
// static G (SettingsActivity sets it); it lists the entries of the raw resource
// third_party_license_metadata, one per line in the form "offset:length name", by name.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends AppCompatActivity {
    public static String G;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (G != null) {
            setTitle(G);
        }
        ListView listView = new ListView(this);
        // Tapping an entry does nothing here, unlike the library's activity, which opens that
        // entry's licence text.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, readLicenseNames()));
        setContentView(listView);
    }

    private List<String> readLicenseNames() {
        List<String> names = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_license_metadata", "raw", getPackageName());
        if (id == 0) {
            return names;
        }
        try (InputStream stream = getResources().openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (space > 0) {
                    names.add(line.substring(space + 1));
                }
            }
        } catch (IOException e) {
            Log.e("OssLicensesMenuActivity", "Cannot read the licence list.", e);
        }
        return names;
    }
}
