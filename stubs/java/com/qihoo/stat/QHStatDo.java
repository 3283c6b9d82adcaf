/* Stand-in for the 360 statistics SDK (analytics, not served by any registry): accepts the calls, keeps nothing. */
package com.qihoo.stat;

public class QHStatDo {
    public static void pay(int type, String event, int amount, int currency) {
    }

    public static void buy(String item, int count, int price) {
    }

    public static void finishLevel(String level) {
    }
}
