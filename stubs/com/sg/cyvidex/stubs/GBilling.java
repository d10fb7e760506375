package com.sg.cyvidex.stubs;

/**
 * Stand-in for the carrier billing service that MainActivity.buyparam() pays through. It takes
 * no money and answers unpaid; only a test's own call to answerNextPaid() makes the next payment
 * answer paid.
 */
public class GBilling {
    static boolean isNextPaid;

    public static void answerNextPaid() {
        isNextPaid = true;
    }

    /**
     * Asks for price yuan for purchase id; true when it was paid.
     */
    public static boolean pay(int id, float price) {
        boolean isPaid = isNextPaid;
        isNextPaid = false;
        return isPaid;
    }
}
