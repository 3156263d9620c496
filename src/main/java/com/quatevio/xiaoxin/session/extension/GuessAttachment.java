package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

import java.util.Random;

/**
 * 猜拳消息: a new attachment throws rock, scissors or paper at random.
 */
public class GuessAttachment extends CustomAttachment {

    /**
     * value is what goes on the wire (1 to 3). desc is the label shown.
     */
    public enum Guess {
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Any value outside 1 to 3 throws. That includes 0, which fastjson's getIntValue gives for
         * a missing key.
         */
        static Guess enumOfValue(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            throw new IllegalArgumentException("guess " + value);
        }

        public String getDesc() {
            return desc;
        }
    }

    private Guess value;

    public GuessAttachment() {
        super(1);
        // A fresh throw, uniform over the three values; parseData overwrites it for a received
        // message.
        value = Guess.values()[new Random().nextInt(Guess.values().length)];
    }

    @Override
    protected void parseData(JSONObject data) {
        value = Guess.enumOfValue(data.getIntValue("value"));
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value.value);
        return data;
    }

    public Guess getValue() {
        return value;
    }
}
