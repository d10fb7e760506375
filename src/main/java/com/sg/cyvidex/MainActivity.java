/*
 * Hosts the game on Android and runs its purchases. sendMessage builds a confirmation from an id's
 * title, goods and price and shows it through GMenu.drawBuy. buyparam pays for parambuyint through
 * GBilling; on success, postSuccess grants the goods, marks the id bought and saves record 0. The
 * static fields carry the open purchase between these calls, so parambuyint must be set before
 * buyparam runs, and okorfalsefun ends every confirmation by resuming play.
 */
package com.sg.cyvidex;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;
import com.sg.cyvidex.stubs.GBilling;

/**
 * The launcher activity: hosts the game and carries out its purchases.
 */
public class MainActivity extends AndroidApplication {
    /**
     * Set in onCreate to the running activity.
     */
    public static MainActivity me;
    /**
     * Price in yuan per purchase id.
     */
    public static float[] BUY_PRICEMM = new float[27];
    /**
     * The purchase that the open confirmation is for, and whether it was paid.
     */
    public static int parambuyint;
    public static boolean parambuybool;
    /**
     * The player's answer to the confirmation: true to buy.
     */
    public static boolean okorfalse;
    static final String[] GOODS_NAMES = {"\u5b9d\u77f3", "\u751f\u547d", "\u5fc5\u6740",
            "\u62a4\u76fe"};

    static {
        BUY_PRICEMM[14] = 15;
        BUY_PRICEMM[16] = 6;
        BUY_PRICEMM[17] = 20;
        BUY_PRICEMM[18] = 10;
        BUY_PRICEMM[20] = 4;
        BUY_PRICEMM[21] = 10;
        BUY_PRICEMM[22] = 6;
        BUY_PRICEMM[26] = 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        initialize(new GMain(), new AndroidApplicationConfiguration());
    }

    /**
     * The goods of a purchase, in GMenu.giftdata's order: crystal, life, bomb, shield. 80 to 82
     * are the shop's cells priced in crystals, so their crystal count is negative.
     */
    static int[] goods(int id) {
        // Each row gives counts in the order crystal, life, bomb, shield, matching GOODS_NAMES by
        // index. Every id without its own case, 82 included, falls to the default row.
        switch (id) {
            case 14:
                return new int[]{50000, 4, 2, 2};
            case 16:
            case 17:
            case 18:
                // Ids 16, 17 and 18 return rows 0, 1 and 2 of GMenu.giftdata themselves, the same
                // array objects and not new ones.
                return GMenu.giftdata[id - 16];
            case 20:
                return new int[]{50000, 0, 0, 0};
            case 21:
                return new int[]{150000, 0, 0, 0};
            case 22:
                return new int[]{0, 6, 0, 0};
            case 26:
                return new int[]{0, 0, 1, 1};
            case 80:
                return new int[]{-20000, 0, 0, 1};
            case 81:
                return new int[]{-20000, 0, 1, 0};
            default:
                return new int[]{-30000, 1, 0, 0};
        }
    }

    /**
     * Opens the purchase confirmation for id. The titles are the very constants that
     * GMenu.stringToImage compares.
     */
    public static void sendMessage(int id) {
        String title;
        // Any id without its own case, 26 included, takes the default title.
        switch (id) {
            case 14:
                title = "\u8d85\u503c\u793c\u5305";
                break;
            case 16:
                title = "\u5973\u513f\u56fd\u9001\u793c";
                break;
            case 17:
                title = "\u571f\u8c6a\u91d1\u793c\u5305";
                break;
            case 18:
                title = "\u65b0\u624b\u5c0f\u793c\u5305";
                break;
            case 20:
                title = "\u5b9d\u77f350000";
                break;
            case 21:
                title = "\u5b9d\u77f3150000";
                break;
            case 22:
                title = "\u751f\u547d6";
                break;
            default:
                title = "\u5929\u5bab\u793c\u5305";
                break;
        }
        StringBuilder explanation = new StringBuilder();
        int[] goods = goods(id);
        // Only positive counts are listed, so a negative crystal count, which is a cost, never
        // appears. For id 26 this gives GOODS_NAMES[2] + "X1 " + GOODS_NAMES[3] + "X1 ", and trim
        // then drops the last space.
        for (int i = 0; i < goods.length; i++) {
            if (goods[i] > 0) {
                explanation.append(GOODS_NAMES[i]).append('X').append(goods[i]).append(' ');
            }
        }
        GMenu.drawBuy(title, explanation.toString().trim(), BUY_PRICEMM[id], id).setVisible(true);
    }

    /**
     * The player pressed buy: pays for parambuyint through the billing service.
     */
    public static void buyparam() {
        // The goods are granted only when GBilling.pay reports success. Either way okorfalsefun
        // follows, to resume play and to report a failure.
        if (GBilling.pay(parambuyint, BUY_PRICEMM[parambuyint])) {
            parambuybool = true;
            postSuccess(parambuyint);
        }
        okorfalsefun();
    }

    /**
     * The confirmation is over: play resumes, and a purchase that was not paid says so.
     */
    public static void okorfalsefun() {
        GScene.pauseGame(false);
        // buyparam sets parambuybool on a successful pay. While it is still false, the player gets
        // the failure toast.
        if (!parambuybool) {
            GUITools.addToast(GStrRes.buyFailed.get());
        }
    }

    /**
     * Grants the goods of id, records the purchase and saves. A crystal-priced cell that the
     * balance cannot pay changes nothing.
     */
    public static void postSuccess(int id) {
        int[] goods = goods(id);
        // The guard matters only for negative crystal counts. With 15000 crystals, id 80 gives
        // 15000 - 20000 = -5000, which is below 0, so a toast shows and nothing is granted or
        // saved.
        if (GPlayData.getCrystal() + goods[0] < 0) {
            GUITools.addToast(GStrRes.crystalShort.get());
            return;
        }
        GPlayData.addCrystal(goods[0]);
        // Lives, bombs and shields go through their add methods one at a time, as many times as
        // the row's count.
        for (int i = 0; i < goods[1]; i++) {
            GPlayData.addLife();
        }
        for (int i = 0; i < goods[2]; i++) {
            GPlayData.addBomb();
        }
        for (int i = 0; i < goods[3]; i++) {
            GPlayData.addShield();
        }
        // Ids at or past the flag array's length, such as 80 to 82, are granted without being
        // recorded as bought.
        if (id < GMessage.isBuyed.length) {
            GMessage.isBuyed[id] = true;
        }
        // Saving here makes the grant and the bought flag persist without waiting for another
        // save.
        GRecord.writeRecord(0, null);
        if (GMenu.labelCrystal != null) {
            GMenu.labelCrystal.setText(Integer.toString(GPlayData.getCrystal()));
        }
    }
}
