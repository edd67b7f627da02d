/*
 * Lets the user write a crash report and send it by email. onCreate inflates the layout and starts
 * a background BugReportRunnable. That runnable waits 750 ms, then posts a second one to the UI
 * thread, which collapses the app bar and focuses the message box. The send button stays dimmed
 * and disabled until the message reaches 250 characters. The Play services version read in
 * onCreate is handed to the send button's listener. onSendReportClicked dumps logcat to the public
 * Downloads folder, appends app and device details to the typed text and opens an email app
 * through composeEmail.
 */
package com.quanoro.application.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.quanoro.application.R;
import com.quanoro.application.activity.ViewClickRouter;
import com.quanoro.application.databinding.ActivityReportBinding;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Stream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class BugReportActivity extends AppCompatActivity {
    /**
     * Set once in onCreate. Every read checks it for null and throws an uninitialized-property
     * exception, so code reached before onCreate assigns it fails instead of touching missing
     * views.
     */
    private ActivityReportBinding binding;
    private final Context context = this;

    /**
     * Opens an email composer with recipients, subject and body filled in. ACTION_SENDTO with
     * mailto: data limits the matches to email apps. When resolveActivity finds no such app, the
     * method returns with no message to the user and nothing is sent.
     */
    private final void composeEmail(String[] addresses, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Body of the mode-0 BugReportRunnable, run on the thread started in onCreate. Sleeping there
     * keeps the 750 ms pause off the UI thread. The view changes are then posted with
     * runOnUiThread as a mode-1 runnable, because views may only be touched on the UI thread. An
     * InterruptedException from the sleep is rethrown unchanged and ends that thread.
     */
    public static final void delayedCollapse(BugReportActivity activity, AppBarLayout appbar) {
        try {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Thread.sleep(750L);
            activity.runOnUiThread(new BugReportRunnable(appbar, activity));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Body of the mode-1 BugReportRunnable, run on the UI thread about 750 ms after onCreate when
     * not in car mode: collapses the app bar and moves focus to the message box.
     */
    public static final void collapseAndFocusMessage(BugReportActivity activity, AppBarLayout appbar) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        appbar.setExpanded(false);
        ActivityReportBinding activityReportBinding = activity.binding;
        if (activityReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityReportBinding.msgBox.requestFocus();
    }

    /**
     * Builds and sends the report. The logcat dump runs first and synchronously, so any file is
     * written before the email app opens. The body is the typed message, four blank lines, an
     * application block and a device block filled from Build, then a note asking the user to keep
     * that text. The subject is the app name followed by " Crash Report".
     */
    public static final void onSendReportClicked(BugReportActivity activity, String gmsVersion, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(gmsVersion, "$gmsVersion");
        activity.saveLogcatToFile();
        String[] recipients = {"support@bugreport.example"};
        String subject = activity.getString(R.string.app_name) + " Crash Report";
        ActivityReportBinding activityReportBinding = activity.binding;
        if (activityReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable text = activityReportBinding.msgBox.getText();
        String appName = activity.getString(R.string.app_name);
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        int sdkInt = Build.VERSION.SDK_INT;
        String securityPatch = Build.VERSION.SECURITY_PATCH;
        String fingerprint = Build.FINGERPRINT;
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        sb.append("\n\n\n\n*Application Info\nApplication Name: ");
        sb.append(appName);
        sb.append("\nApplication Version: PurpleWaterfall-24.05.20 (330000135)\nApplication ID: com.example.scanner\n\n*Device Info\nDevice Manufacturer: ");
        sb.append(brand);
        sb.append("\nDevice Model: ");
        sb.append(model);
        sb.append("\nAndroid Version: ");
        sb.append(release);
        sb.append("\nSDK Version: ");
        sb.append(sdkInt);
        sb.append("\nSecurity Patch Version: ");
        sb.append(securityPatch);
        sb.append("\nFingerprint: ");
        sb.append(fingerprint);
        sb.append("\nGoogle Play Services Version: ");
        sb.append(gmsVersion);
        sb.append("\n\nPlease do not remove the auto-filled information here.\n\n");
        activity.composeEmail(recipients, subject, sb.toString());
    }

    /**
     * Target of the API 33+ back callback registered in onCreate. Like the OnBackPressedCallback
     * paths, it only finishes the activity.
     */
    public static final void finishFromCallback(BugReportActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Writes the output of logcat -d to a timestamped text file in the public Downloads folder,
     * with a newline after each log line. The pattern yyyyMMdd_HHmmss gives eight date digits, an
     * underscore and six time digits. Two reports made in the same second therefore get the same
     * name, and the later one overwrites the earlier.
     */
    private final void saveLogcatToFile() {
        try {
            String fileName = "BarcodeScanner_logcat_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".txt";
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(externalStoragePublicDirectory, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            // Runtime.exec runs logcat as a child process. The -d flag makes it exit after dumping
            // the current buffer, so reading its output reaches end of stream and the loop ends
            // rather than following the log.
            InputStream inputStream = Runtime.getRuntime().exec("logcat -d").getInputStream();
            Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            // The writer is closed first, then the reader; a failure while copying is passed on as the cause
            try {
                try {
                    Stream<String> stream = bufferedReader.lines();
                    // A lambda passed to forEach cannot throw checked exceptions, so a write
                    // IOException is rethrown through sneakyThrow with its real type. It then
                    // passes through both catch blocks, which close the writer and the reader, and
                    // lands in the IOException handler at the end.
                    stream.forEach(line -> {
                        try {
                            outputStreamWriter.write(line);
                            outputStreamWriter.write("\n");
                        } catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                    });
                } catch (Throwable th) {
                    CloseableKt.closeFinally(outputStreamWriter, th);
                    throw sneakyThrow(th);
                }
                CloseableKt.closeFinally(outputStreamWriter, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw sneakyThrow(th);
            }
            CloseableKt.closeFinally(bufferedReader, null);
            outputStreamWriter.close();
            fileOutputStream.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rotation and edge-to-edge settings are applied before super.onCreate, and binding is
     * assigned before any view is read. The whole body sits in a try that rethrows any Throwable
     * unchanged, so a failure here aborts the activity's creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            RotationMode.INSTANCE.setFullMode(this);
            EdgeToEdge.enable(this);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            super.onCreate(savedInstanceState);
            ActivityReportBinding binding = ActivityReportBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            this.binding = binding;
            setContentView(binding.getRoot());
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
            MaterialToolbar materialToolbar = (MaterialToolbar) findViewById(R.id.toolbar);
            setSupportActionBar(materialToolbar);
            setTitle(R.string.crash_report_title);
            DeviceType deviceType = DeviceType.INSTANCE;
            // In car mode the app bar collapses at once on the UI thread. Elsewhere the delayed
            // path runs, which also focuses the message box, so car mode skips that focus step.
            if (deviceType.isCarMode(this)) {
                appBarLayout.setExpanded(false);
            } else {
                new Thread(new BugReportRunnable(this, appBarLayout)).start();
            }
            ActivityReportBinding activityReportBinding = this.binding;
            if (activityReportBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The send button starts dimmed, unclickable and unfocusable. The TextWatcher below is
            // the only code in this class that enables it.
            activityReportBinding.sendReport.setAlpha(0.5f);
            ActivityReportBinding activityReportBinding2 = this.binding;
            if (activityReportBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityReportBinding2.sendReport.setClickable(false);
            ActivityReportBinding activityReportBinding3 = this.binding;
            if (activityReportBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityReportBinding3.sendReport.setFocusable(false);
            ActivityReportBinding activityReportBinding4 = this.binding;
            if (activityReportBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView counter = activityReportBinding4.counter;
            String string = getString(R.string.crash_report_counter);
            ActivityReportBinding activityReportBinding5 = this.binding;
            if (activityReportBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The counter shows the label, a space, the current length and /250. With an empty box
            // that is the label followed by 0/250.
            counter.setText(string + " " + activityReportBinding5.msgBox.length() + "/250");
            ActivityReportBinding activityReportBinding6 = this.binding;
            if (activityReportBinding6 != null) {
                TextView msgBox = activityReportBinding6.msgBox;
                Intrinsics.checkNotNullExpressionValue(msgBox, "msgBox");
                msgBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s2) {
                        ActivityReportBinding activityReportBinding = BugReportActivity.this.binding;
                        if (activityReportBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView counter2 = activityReportBinding.counter;
                        String string2 = BugReportActivity.this.getString(R.string.crash_report_counter);
                        ActivityReportBinding activityReportBinding2 = BugReportActivity.this.binding;
                        if (activityReportBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        counter2.setText(string2 + " " + activityReportBinding2.msgBox.length() + "/250");
                        ActivityReportBinding binding = BugReportActivity.this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int length = binding.msgBox.length();
                        // Using >= keeps the button enabled for any length of 250 or more, for
                        // example after pasting a longer text.
                        if (length >= 250) {
                            ActivityReportBinding binding2 = BugReportActivity.this.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding2.counter.setVisibility(View.GONE);
                            ActivityReportBinding binding3 = BugReportActivity.this.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.sendReport.setAlpha(1.0f);
                            ActivityReportBinding binding4 = BugReportActivity.this.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.sendReport.setClickable(true);
                            ActivityReportBinding binding5 = BugReportActivity.this.binding;
                            if (binding5 != null) {
                                binding5.sendReport.setFocusable(true);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        ActivityReportBinding binding6 = BugReportActivity.this.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding6.counter.setVisibility(View.VISIBLE);
                        ActivityReportBinding binding7 = BugReportActivity.this.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding7.sendReport.setAlpha(0.5f);
                        ActivityReportBinding binding8 = BugReportActivity.this.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding8.sendReport.setClickable(false);
                        ActivityReportBinding binding9 = BugReportActivity.this.binding;
                        if (binding9 != null) {
                            binding9.sendReport.setFocusable(false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s2, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s2, int start, int before, int count) {}
                });
                // Reads the versionName of com.google.android.gms for the report. getPackageInfo
                // throws NameNotFoundException when that package is absent, and a null versionName
                // fails the check on the next line. Either failure is rethrown out of onCreate by
                // the surrounding catch.
                String versionName = this.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
                Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
                ActivityReportBinding activityReportBinding7 = this.binding;
                if (activityReportBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityReportBinding7.sendReport.setOnClickListener(new ViewClickRouter(this, 3, versionName));
                // setOnClickListener makes a view clickable, so this restores the disabled state
                // set earlier. Focusable stays false as set above.
                activityReportBinding7.sendReport.setClickable(false);
                // Television mode and releases below API 33 finish on back through an
                // OnBackPressedCallback. Otherwise, API 33 and later register with
                // OnBackInvokedDispatcher. Each branch only finishes the activity.
                if (deviceType.isTelevisionMode(this)) {
                    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            BugReportActivity.this.finish();
                        }
                    });
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> finishFromCallback(this));
                } else {
                    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                        @Override
                        public void handleOnBackPressed() {
                            BugReportActivity.this.finish();
                        }
                    });
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original object is thrown with its
        // real type. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...) and end the branch for the compiler.
        throw (T) thrown;
    }
}
