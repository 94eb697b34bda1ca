package com.bytedance.bdtracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Real-name verification: asks for the player's ID card number and answers the age and adulthood
 * of its birth date.
 */
public class VerifyApi {
    private static final int ADULT_AGE = 18;
    /** 17 digits, the birth date at digits 7 to 14, then a check digit or X. */
    private static final Pattern ID_CARD_NUMBER = Pattern.compile("\\d{17}[\\dXx]");

    public interface Callback {
        void onVerifySuccess(int age, int isAdult);

        void onFail(String msg);
    }

    /**
     * The game may call from its own thread, so the dialog is shown on the main thread.
     */
    public void showVerify(final Context context, final Callback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final EditText idInput = new EditText(context);
                idInput.setHint("身份证号");
                new AlertDialog.Builder(context)
                        .setTitle("实名认证")
                        .setView(idInput)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                verify(idInput.getText().toString().trim(), callback);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * The player enters the number again, in the same dialog.
     */
    public void updateVerifyInfo(Context context, Callback callback) {
        showVerify(context, callback);
    }

    private static void verify(String idCardNumber, Callback callback) {
        Calendar birth = birthDate(idCardNumber);
        Calendar today = Calendar.getInstance();
        if (birth == null || birth.after(today)) {
            callback.onFail("请输入正确的身份证号");
            return;
        }
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        callback.onVerifySuccess(age, age >= ADULT_AGE ? 1 : 0);
    }

    /**
     * The birth date of a well-formed number, else null.
     */
    private static Calendar birthDate(String idCardNumber) {
        if (!ID_CARD_NUMBER.matcher(idCardNumber).matches()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(idCardNumber.substring(6, 14)));
        } catch (ParseException e) {
            return null;
        }
        return birth;
    }
}
