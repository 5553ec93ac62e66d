package com.rallavan.cd.renda.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 本地图形验证码
 */
public class CodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200, HEIGHT = 80, CODE_LENGTH = 4;
    /**
     * Created on the first getInstance call and reused afterwards, so all callers share the same
     * current code.
     */
    private static CodeUtils instance;
    private final Random random = new Random();
    /**
     * Null until createBitmap has run once.
     */
    private String code;

    public static CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    /**
     * 生成新的验证码图片
     */
    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // The text is stored before drawing, so getCode always matches the most recently returned
        // bitmap.
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(50);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters sit at x = 20, 65, 110, 155, with a baseline between 58 and 67. Colour
            // channels stay below 150 so the text stays darker than the light grey background.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, 58 + random.nextInt(10), paint);
        }
        // Three random lines in any colour are drawn over the text as noise.
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
