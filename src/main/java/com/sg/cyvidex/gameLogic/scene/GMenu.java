/*
 * Builds and runs the main menu on libGDX scene2d: init loads the atlases and creates the layer
 * groups, then stages the menu buttons, the shop and tiangong buttons, the sliding bottom bar, the
 * animated logo and a shared dim overlay, and finally the shop, about and gift panels. A daily
 * check compares a stored date with the current one, moves a static day index and either shows the
 * daily reward panel or releases the paused logo. Most panels are built hidden and shown by their
 * buttons together with the overlay, and purchase choices go to MainActivity as numbered messages.
 * The static teaching helpers drawTeach, drawUITeach and setTouchArea share one teachGroup and act
 * on the static state of the gameplay, upgrade and evaluation screens, while drawBuy and
 * drawYindaoTiShi build purchase and guidance dialogs with their own overlay.
 */
package com.sg.cyvidex.gameLogic.scene;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.MainActivity;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GLayerGroup;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import java.util.Calendar;

/**
 * Nearly all panel state is static, so the static draw helpers and the anonymous listeners reach
 * it without an instance; me points at the screen from construction until dispose, and the static
 * teaching listener reaches clearGet through it.
 */
public class GMenu extends GScreen {
    /**
     * Read by drawAbout and the teaching panels through findRegion; no method in this class
     * assigns it, so it has to hold a loaded atlas before they run.
     */
    public static TextureAtlas publicAtlas;
    public static Button tiangongButton;
    public static Group tiangongGroup;
    /**
     * Chooses where the start button goes: true leads to the cg screen, false straight to the
     * magical-plane screen. Nothing in this class changes it.
     */
    public static boolean isShowCg = true;
    public static TextureAtlas buyAtlas;
    public static TextureAtlas yindaoAtlas;
    /**
     * One region-name prefix per reward day, indexed by today; drawGet appends "-2" to the current
     * day's entry to get its number image.
     */
    String[] daysGetNames = {"005", "006", "007", "008", "009", "010", "011"};
    Image[] daysGetImages;
    /**
     * True once the daily panel has been built or getToday found the stored date equal to today;
     * init then skips drawGet. Being static, it lasts for the process and is not reset when the
     * menu is rebuilt.
     */
    static boolean isAward;
    static boolean isShowTeach;
    /**
     * Each row is {crystal, life, kill, shield} for one gift panel. drawGiftGirl passes a row with
     * its index, and that index also picks the headline and text regions (index + 1) and the price
     * and message slot (index + 16). Row 2 carries the same numbers as guidance step 3, which also
     * sends message 18.
     */
    public static int[][] giftdata = {{18888, 1, 1, 1}, {88888, 5, 5, 5}, {38888, 2, 2, 2}};
    public static TextureAtlas libaoAtlas;
    public static TextureAtlas shangchengAtlas;
    /**
     * Set by the constructor and cleared by dispose; the id-0 follow-up in drawTeach calls
     * me.clearGet, so that path needs a live menu.
     */
    public static GMenu me;
    public static Group girlGroup;
    static Group shopGroup;
    static Group buyGroup;
    static Group tempGroup;
    public static Label labelCrystal;
    /**
     * mengSprite is the shared dim overlay of the menu panels: each opener shows it and each
     * closer hides it. mengSprite2 belongs to the purchase and guidance dialogs and is replaced by
     * every drawBuy or drawYindaoTiShi call, so listeners that read it at click time hide the
     * newest one.
     */
    static GShapeSprite mengSprite;
    static GShapeSprite mengSprite2;
    Group getGroup;
    TextureAtlas getAtlas;
    TextureAtlas menuAtlas;
    TextureAtlas menuBgAtlas;
    /**
     * Captured once when the class is initialized, not on each init, so getToday keeps comparing
     * that moment's date with the stored one for the whole process.
     */
    public static Calendar c = Calendar.getInstance();
    /**
     * Reference date for checkDay. The month is 1-based to match checkDay, which adds 1 to
     * Calendar.MONTH before comparing.
     */
    public static int lastYear = 2014;
    public static int lastMonth = 2;
    public static int lastDay = 17;

    /**
     * Reward-day index set by getToday: 0 after a reset, raised by one per consecutive day up to
     * 6, then alternating 6 and 7. drawGet marks the cells below it, draws its own cell and grants
     * the reward of its case.
     */
    public static int today = 0;
    Group aboutGroup;
    GLayerGroup groupMenu;
    GLayerGroup bottomGroup;
    static GLayerGroup logGroup;
    Group groupNotice;
    /**
     * Labels in the order of the shield, bomb and life strings, so the random index picked for day
     * 6 addresses both this label and the matching grant in drawGet.
     */
    String[] secretGet = {GStrRes.shield1.get(), GStrRes.bomb1.get(),
            GStrRes.life1.get()};

    int shangweilingquNum = 22;
    static Group teachGroup;
    /**
     * Highlight images of the shop cells. There are seven slots, but drawShop fills only 0 to 5
     * and MyClickListener loops over just those six.
     */
    static Image[] ImageSelect = new Image[7];

    public GMenu() {
        me = this;
    }

    @Override
    public void init() {
        // Marks the menu as the current screen id; dispose sets it back to -1.
        GMain.setScreenId(1);
        initRes();
        drawCenterMenuButton();
        drawShopButton(100);
        drawTianGongButton();
        drawBottom();
        drawLogo();
        drawAchNum();
        drawMeng();
        // getToday may set isAward, so it has to run before the branch below reads the flag.
        getToday();
        // When today's reward is already handled, the logo group that drawLogo paused still has to
        // be released: through teaching step 13, whose click calls logGroup.setPause(false), or
        // through the delayed action below. Otherwise drawGet shows the daily panel, and clearGet
        // releases the logo later.
        if (isAward) {
            // Teaching step 13 is offered only to players at rank 2 or above who have not seen it
            // yet.
            if (GPlayData.getIsTeached(13) == false && GPlayData.getRank() >= 2) {
                String[] texts1 = {GStrRes.teach6.get()};
                drawTeach(this, 13, texts1, null);
            } else
                groupMenu.addAction(Actions.sequence(Actions.delay(0.8f),
                        GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
                            @Override
                            public boolean act(float delta, Actor actor) {
                                logGroup.setPause(false);
                                // Returning true ends the action after its first run, as in
                                // libGDX's Action.act, where true means finished.
                                return true;
                            }
                        })));
        } else {
            drawGet();
        }
        drawShop();
        drawAbout();
        GUITools.initAchGroup();
        // Gift row 0 is shown on every menu build, visible at once with the overlay; it is staged
        // after the daily panel, so it draws over that panel when both are present.
        drawGiftGirl(0);
        drawTianGongGift();
    }

    /**
     * Builds the hidden gift panel that the tiangong button opens. It is skipped once purchase 26
     * is recorded, the same test drawTianGongButton uses.
     */
    public void drawTianGongGift() {
        if (!GMessage.isBuyed[26]) {
            tiangongGroup = new Group();
            tiangongGroup.setVisible(false);
            tiangongGroup.setScale(0.9f);
            Image bg = new Image(libaoAtlas.findRegion("bg"));
            // Centres the panel in the 480-wide layout with its 0.9 scale taken into account: a bg
            // 500 wide gives x = (480 - 450) / 2 = 15. The group's origin stays at 0, so the scale
            // shrinks toward that corner, which this formula assumes.
            tiangongGroup.setPosition(
                    (480 - bg.getWidth() * 0.9f) / 2,
                    (GMain.screenHeight - bg.getHeight() * 0.9f) / 2);
            tiangongGroup.addActor(bg);
            Image headline = new Image(libaoAtlas.findRegion("headline4"));
            headline.setPosition(178, 22);
            tiangongGroup.addActor(headline);
            Image textImage = new Image(libaoAtlas.findRegion("text4"));
            textImage.setPosition(252, 102);
            tiangongGroup.addActor(textImage);
            Image bg2 = new Image(libaoAtlas.findRegion("bg2"));
            bg2.setPosition(216, 186);
            tiangongGroup.addActor(bg2);
            // The price text is slot 26 as Float.toString prints it, so a price of 6 shows as
            // "6.0".
            Label price = GUITools.getText2(Float.toString(MainActivity.BUY_PRICEMM[26]),
                    Color.WHITE, 0.6f);
            price.setPosition(288, 120);
            tiangongGroup.addActor(price);

            TextureRegion[] buy = {libaoAtlas.findRegion("buy")};
            Button buybt = GUI.creatButton(buy);
            buybt.setPosition(188, 542);
            // Closes the panel and overlay, then hands purchase 26 to MainActivity; nothing here
            // waits for or reads the result.
            buybt.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    tiangongGroup.setVisible(false);
                    mengSprite.setVisible(false);
                    MainActivity.sendMessage(26);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    // Pressed buttons are tinted gray on touchDown and set back to white on
                    // touchUp, a pattern most buttons in this class repeat; both call super so the
                    // ClickListener still tracks the press and fires clicked.
                    buybt.setColor(Color.GRAY);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    buybt.setColor(Color.WHITE);
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            tiangongGroup.addActor(buybt);
            TextureRegion[] close = {libaoAtlas.findRegion("close")};
            Button exit = GUI.creatButton(close);
            exit.setPosition(462, 16);
            exit.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    tiangongGroup.setVisible(false);
                    mengSprite.setVisible(false);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    exit.setColor(Color.GRAY);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    exit.setColor(Color.WHITE);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            tiangongGroup.addActor(exit);
            // Both counts are fixed at X1 and read no data.
            Label topCount = GUITools.getText2("X1", Color.WHITE, 1f);
            topCount.setPosition(338, 330);
            topCount.setColor(Color.WHITE);
            tiangongGroup.addActor(topCount);
            Label bottomCount = GUITools.getText2("X1", Color.WHITE, 1f);
            bottomCount.setPosition(338, 490);
            bottomCount.setColor(Color.WHITE);
            tiangongGroup.addActor(bottomCount);
            Image lingquImage = new Image(libaoAtlas.findRegion("lingqu"));
            lingquImage.setPosition(190, 590);
            tiangongGroup.addActor(lingquImage);
            // Staged hidden; the listener from drawTianGongButton makes it and the overlay
            // visible.
            GStage.addToLayer(GLayer.ui, tiangongGroup);
        }
    }

    /**
     * Bottom bar with the achievement, sound and about buttons. It needs bottomGroup, which
     * initRes creates.
     */
    void drawBottom() {
        // The bar image sizes the bar: it centres the group horizontally, and because the group
        // starts at screenHeight, its height is the distance the group slides in at the end of
        // this method.
        Image bottom = new Image(menuAtlas.findRegion("012"));
        bottomGroup.setPosition(240 - bottom.getWidth() / 2,
                GMain.screenHeight);
        // The bar image is added last, so it draws over the buttons; making it untouchable lets
        // presses reach the buttons under it, because scene2d hit-tests the last-added child
        // first.
        bottom.setTouchable(Touchable.disabled);

        TextureRegion[] reg = {menuAtlas.findRegion("013-2")};
        Button achButton = GUI.creatButton(reg);
        // Centred on the bar; a 300-wide bar and an 80-wide button give x = 150 - 40 = 110.
        achButton.setPosition(bottom.getWidth() / 2 - achButton.getWidth() / 2,
                5);
        achButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("sure.ogg");
                GTransitionRotationScale rst = GTransitionRotationScale.init(
                        0.5f, 0);
                setScreen(GMain.achievementScreen(), rst);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                achButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                achButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        bottomGroup.addActor(achButton);
        Button silence;
        // Both branches pass the same four regions, and only the order differs, so the pair that
        // matches the stored silence state comes first.
        if (GPlayData.getIsSilence()) {
            TextureRegion[] silName = {menuAtlas.findRegion("016"),
                    menuAtlas.findRegion("016-2"),
                    menuAtlas.findRegion("015"),
                    menuAtlas.findRegion("015-2")};
            silence = GUI.creatButton(silName);
        } else {
            TextureRegion[] silName = {menuAtlas.findRegion("015"),
                    menuAtlas.findRegion("015-2"),
                    menuAtlas.findRegion("016"),
                    menuAtlas.findRegion("016-2")};
            silence = GUI.creatButton(silName);
        }

        silence.setPosition(23, 25);
        bottomGroup.addActor(silence);
        silence.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("button.ogg");
                // Flips the stored flag, then applies the new value to music and sound alike, so
                // both follow one setting.
                if (GPlayData.getIsSilence()) {
                    GPlayData.setIsSilence(false);
                } else {
                    GPlayData.setIsSilence(true);
                }
                GSound.setMusicSilence(GPlayData.getIsSilence());
                GSound.setSoundSilence(GPlayData.getIsSilence());

                super.clicked(event, x, y);
            }
        });
        reg = new TextureRegion[1];
        reg[0] = menuAtlas.findRegion("014");
        // The about button opens the panel that drawAbout builds, with the shared overlay.
        Button aboutButton = GUI.creatButton(reg);
        aboutButton.setPosition(bottom.getWidth() - aboutButton.getWidth() - 23, 25);
        aboutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("button.ogg");
                aboutGroup.setVisible(true);
                mengSprite.setVisible(true);
                super.clicked(event, x, y);
            }
        });
        bottomGroup.addActor(aboutButton);
        // Looked up once and shared by both glow actions below.
        GParticleSystem ps = GScene.getParticleSystem("ui_fanguang");
        // Runs forever: two glow bursts together, then a 3 s pause.
        RepeatAction ra = Actions.repeat(RepeatAction.FOREVER,
                Actions.sequence(Actions.parallel(GUITools.getAction(ps, 140,
                        65, bottomGroup, 0), GUITools.getAction(ps, 40, 80,
                        0.8f, 0.8f, bottomGroup, 0)), Actions.delay(3f)));
        // The 0.8 s slide by minus the bar height runs first; the forever glow loop starts only
        // when it finishes.
        bottomGroup.addAction(Actions.sequence(Actions.moveBy(0,
                        -bottom.getHeight(), 0.8f),
                ra));
        // Adds the achievement badge before the bar image, so the bar image draws over it.
        drawAchNum();
        bottomGroup.addActor(bottom);

        GStage.addToLayer(GLayer.ui, bottomGroup);
    }

    public void drawAchNum() {
        // Nothing is added when there are no awards. The badge goes into bottomGroup, so
        // bottomGroup must exist already.
        if (GAchieveData.getAwardCount() != 0) {
            groupNotice = new Group();
            // Placed relative to the bar, at y -5, just past its top edge.
            groupNotice.setPosition(185, -5);
            Image bg = new Image(menuAtlas.findRegion("1"));
            groupNotice.addActor(bg);
            GNumSprite num = new GNumSprite(menuAtlas.findRegion("2"),
                    GAchieveData.getAwardCount(), -3, (byte) 4);
            num.setPosition(15, 15);
            groupNotice.addActor(num);
            bottomGroup.addActor(groupNotice);
        }
    }

    void drawCenterMenuButton() {
        // groupMenu starts at y 20 and fully transparent; the action at the end fades it in over
        // 0.4 s after a 0.8 s delay while moving it by -5, so it ends at y 15.
        groupMenu.setPosition(0, 20);
        groupMenu.setColor(1, 1, 1, 0);
        // The logo is staged by itself, outside groupMenu, so it fades in at once over 0.4 s
        // instead of waiting out the menu's 0.8 s delay.
        Image logo = new Image(menuAtlas.findRegion("002"));
        logo.setPosition(30, 510);
        logo.setColor(1, 1, 1, 0);
        logo.addAction(Actions.fadeIn(0.4f));
        logo.addAction(Actions.moveBy(0, 10, 0.4f));
        GStage.addToLayer(GLayer.ui, logo);

        TextureRegion[] reg = {menuAtlas.findRegion("007")};
        Button startButton = GUI.creatButton(reg);
        startButton.setPosition(30, 250);
        startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("sure.ogg");
                // The start button selects game mode 0; button1 selects mode 1 and hands over to
                // GLoad.
                GMap.setGameMode((byte) 0);

                GTransitionRotationScale rst = GTransitionRotationScale.init(
                        0.2f, 0);
                if (isShowCg) {
                    setScreen(GMain.cgScreen(), rst);
                } else {
                    setScreen(GMain.magicalPlaneScreen(), rst);
                }
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                startButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                startButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        groupMenu.addActor(startButton);

        Button button1;
        // Locked while rank is at most 1 and achievement 3 is incomplete. The texture is chosen
        // once here, but the listener repeats the test on each click, so an unlock takes effect at
        // once while the locked art stays until the menu is rebuilt.
        if ((GPlayData.getRank() <= 1)
                && (!GAchieveData.getData(3).isCompleted()))
            button1 = GUI.creatButton(new TextureRegion[]{menuAtlas
                    .findRegion("009")});
        else {
            button1 = GUI.creatButton(new TextureRegion[]{menuAtlas
                    .findRegion("008")});
        }
        button1.setPosition(150, 362);
        button1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("sure.ogg");
                GMap.setGameMode((byte) 1);
                if ((GPlayData.getRank() <= 1)
                        && (!GAchieveData.getData(3).isCompleted()))
                    GUITools.addToast(GStrRes.locked.get());
                else {
                    // GMenu.this is needed because this inside the listener is the ClickListener;
                    // loading group 1 is started from this screen.
                    GLoad.initLoadingGroup(1, GMenu.this);
                    super.clicked(event, x, y);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                button1.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                button1.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        groupMenu.addActor(button1);

        Button button2;
        if ((GPlayData.getRank() <= 1)
                && (!GAchieveData.getData(3).isCompleted()))
            button2 = GUI.creatButton(new TextureRegion[]{menuAtlas
                    .findRegion("011")});
        else {
            button2 = GUI.creatButton(new TextureRegion[]{menuAtlas
                    .findRegion("010")});
        }
        button2.setPosition(150, 470);
        button2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("sure.ogg");
                // Same lock test as button1, evaluated on each click.
                if ((GPlayData.getRank() <= 1)
                        && (!GAchieveData.getData(3).isCompleted()))
                    GUITools.addToast(GStrRes.locked.get());
                else {
                    GTransitionRotationScale rst = GTransitionRotationScale
                            .init(0.5f, 0);
                    // Opened from the menu, the upgrade screen is not in evaluation mode.
                    // setTouchArea type 7 sets it true instead.
                    GStrengthenPlane.isEvaluation = false;
                    setScreen(GMain.upgradeScreen(), rst);
                }
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                button2.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                button2.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        groupMenu.addActor(button2);

        groupMenu.addAction(Actions.sequence(Actions.delay(0.8f),
                Actions.parallel(Actions.fadeIn(0.4f), Actions.moveBy(0, -5, 0.4f))));

        GStage.addToLayer(GLayer.ui, groupMenu);
    }

    void drawAbout() {
        // The size is set explicitly to 320 by 448 because the children are placed from the
        // group's width and height; the background's scale of 2 does not enter Image.getWidth, so
        // the group could not take its size from it.
        aboutGroup = new Group();
        aboutGroup.setVisible(false);
        aboutGroup.setHeight(224 * 2);
        aboutGroup.setWidth(160 * 2);
        // Centred on screen: with a screenHeight of 800 the group sits at (80, 176).
        aboutGroup.setPosition((480 - aboutGroup.getWidth()) / 2,
                (GMain.screenHeight - aboutGroup.getHeight()) / 2);
        aboutGroup.setOrigin(240, GMain.screenHeight / 2);

        Image bg = new Image(menuAtlas.findRegion("020"));
        bg.setScale(2);
        bg.setPosition(0, 0);
        aboutGroup.addActor(bg);

        Image helpDiv = new Image(menuAtlas.findRegion("023"));
        helpDiv.setPosition(40, 3);
        aboutGroup.addActor(helpDiv);

        Image helpLoad = new Image(menuAtlas.findRegion("021"));
        helpLoad.setPosition((aboutGroup.getWidth() - helpLoad.getWidth()) / 2,
                38);
        Label helpLabel = GUITools.getText(GStrRes.help.get(), Color.WHITE,
                0.9f);
        helpLabel.setPosition(20, 43);
        aboutGroup.addActor(helpLabel);

        Image aboutLoad = new Image(menuAtlas.findRegion("021"));
        Image aboutDiv = new Image(menuAtlas.findRegion("022"));
        aboutDiv.setPosition(40, 160 + 32);
        aboutGroup.addActor(aboutDiv);

        // aboutLoad is centred with helpLoad's width; both come from region 021, so the two widths
        // agree.
        aboutLoad.setPosition(
                (aboutGroup.getWidth() - helpLoad.getWidth()) / 2,
                160 + 62 + 5);
        Label aboutLabel = GUITools.getText(GStrRes.about.get(), Color.WHITE,
                0.9f);
        aboutLabel.setPosition(20, 160 + 74);


        TextureRegion[] reg = {publicAtlas.findRegion("006")};
        Button closeButton = GUI.creatButton(reg);
        // Placed in the group's far corner: x = 320 - button width, y = 448 - button height.
        closeButton.setPosition(aboutGroup.getWidth() - closeButton.getWidth(),
                aboutGroup.getHeight() - closeButton.getHeight());
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                aboutGroup.setVisible(false);
                mengSprite.setVisible(false);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                closeButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                closeButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        aboutGroup.addActor(closeButton);

        aboutGroup.addActor(aboutLabel);

        // Children draw in the order they are added, so the two 021 images, added last, draw over
        // every earlier child.
        aboutGroup.addActor(helpLoad);
        aboutGroup.addActor(aboutLoad);
        GStage.addToLayer(GLayer.ui, aboutGroup);
    }

    void drawLogo() {
        // The logo group stays paused until init's delayed action, the click on teaching step 13
        // or clearGet releases it.
        logGroup.setPosition(25, 27);
        logGroup.setPause(true);
        Image img12 = new Image(menuAtlas.findRegion("logo012"));
        img12.setPosition(0, 1);
        // Timeline once the logo's actions run: img6 and img7 bounce in over 0.5 s, img11 fades in
        // at 0.5 s, img12 at 0.7 s while sliding to x 100, and at 1.2 s the looping logo particle
        // starts and the whole group is hidden.
        img12.setColor(1, 1, 1, 0);
        img12.addAction(Actions.sequence(Actions.delay(0.7f), Actions
                .parallel(Actions.fadeIn(0.1f), Actions.moveTo(100, 0, 0.2f))));
        logGroup.addActor(img12);

        Image img11 = new Image(menuAtlas.findRegion("logo011"));
        img11.setPosition(-1, -1);
        img11.setColor(1, 1, 1, 0);
        img11.addAction(Actions.sequence(Actions.delay(0.5f),
                Actions.fadeIn(0.1f)));
        logGroup.addActor(img11);

        GParticleSystem ps = GScene.getParticleSystem("ui_logo");
        GParticleSystem ps1 = GScene.getParticleSystem("ui_guangyun");
        ps1.setLoop(true);
        // The halo loops because ps1 is set to loop before the action is made; it is attached to
        // logGroup last, after the hide sequence.
        GSimpleAction halo = GUITools.getAction(ps1, 295, 120, null, 0);

        GSimpleAction star = GUITools.getAction(ps, 240, 400, null, 0);
        Image img6 = new Image(menuAtlas.findRegion("logo006"));
        img6.setPosition(-198, 38);
        // Slides from x -198 to 64 with a bounce; the logo sound and the star burst at (240, 400)
        // are attached to the same image and start with it.
        img6.addAction(Actions.moveTo(64, 38, 0.5f, Interpolation.bounceOut));
        img6.addAction(GUITools.addMusicAction("logo.ogg"));
        img6.addAction(star);
        logGroup.addActor(img6);

        Image img7 = new Image(menuAtlas.findRegion("logo007"));
        img7.setPosition(458, 20);
        img7.addAction(Actions.moveTo(198, 20, 0.5f, Interpolation.bounceOut));
        logGroup.addActor(img7);

        final Group particleGroup = new Group();
        // After 1.2 s one looping ui_logo5 particle is put in particleGroup, and 0.01 s later
        // logGroup is hidden; particleGroup is staged separately, so the particle stays on screen
        // after the hide.
        logGroup.addAction(Actions.sequence(Actions.delay(1.2f),
                getLogoAction(particleGroup), Actions.delay(0.01f), Actions
                .visible(false)));

        GStage.addToLayer(GLayer.ui, logGroup);
        GStage.addToLayer(GLayer.ui, particleGroup);
        logGroup.addAction(halo);
    }

    public static void drawMeng() {
        // Full-screen rectangle, 480 by screenHeight, black at alpha 0.5 and hidden. It is static
        // and recreated on each call, so listeners built earlier read the field when clicked and
        // toggle the newest overlay.
        mengSprite = new GShapeSprite();
        mengSprite.createRectangle(true, 0, 0, 480, GMain.screenHeight);
        mengSprite.setVisible(false);
        mengSprite.setColor(0, 0, 0, 0.5f);
        GStage.addToLayer(GLayer.ui, mengSprite);
    }

    Action getLogoAction(final Group particleGroup) {
        // The particle is created inside act, not when the action is built, so it appears only
        // when the sequence reaches this step.
        return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
            @Override
            public boolean act(float delta, Actor actor) {
                GParticleSprite ps = GScene.getParticleSystem("ui_logo5")
                        .create(240, 400);
                ps.setLoop(true);
                particleGroup.addActor(ps);
                return true;
            }
        });
    }

    void initRes() {
        // Seven atlases are loaded, but dispose unloads only menu, menu_bg and get; libao,
        // shangcheng, erci and yindaotishi stay loaded, and the static helpers drawBuy,
        // drawGiftGirli and drawYindaoTiShi read them through the static fields.
        menuAtlas = GAssetsManager.getTextureAtlas("ui/menu.pack");
        menuBgAtlas = GAssetsManager.getTextureAtlas("ui/menu_bg.pack");

        getAtlas = GAssetsManager.getTextureAtlas("ui/get.pack");
        libaoAtlas = GAssetsManager.getTextureAtlas("ui/libao.pack");
        shangchengAtlas = GAssetsManager.getTextureAtlas("ui/shangcheng.pack");
        buyAtlas = GAssetsManager.getTextureAtlas("ui/erci.pack");
        yindaoAtlas = GAssetsManager.getTextureAtlas("ui/yindaotishi.pack");
        // The groups are created here rather than in the constructor, so each init gets fresh
        // ones; the static logGroup is replaced as well.
        groupMenu = new GLayerGroup();
        getGroup = new Group();
        logGroup = new GLayerGroup();
        bottomGroup = new GLayerGroup();
        GUITools.initPublicImage();
        // Staged first, so every later ui actor draws over the background.
        Image bg = new Image(menuBgAtlas.findRegion("001"));
        bg.setPosition(0, 0);
        GSound.initMusic("bgm_menu.ogg");
        GSound.playMusic();
        GStage.addToLayer(GLayer.ui, bg);
    }

    @Override
    public void run() {
    }

    private void drawGet() {
        // The overlay goes up with the panel; clearGet hides it again.
        mengSprite.setVisible(true);
        daysGetImages = new Image[7];
        Image got = null;
        Image img = new Image(getAtlas.findRegion("001"));
        img.setPosition(0, 0);

        // The panel covers the screen and scales around its centre, so the scaleTo at the end
        // grows it out from the middle.
        getGroup.setWidth(480);
        getGroup.setHeight(GMain.screenHeight);
        getGroup.setOrigin(getGroup.getWidth() / 2, getGroup.getHeight() / 2);
        getGroup.setPosition(0, 0);
        getGroup.addActor(img);

        // Day i sits in a grid of three columns 133 apart and rows 178 apart: column i % 3, row i
        // / 3. Days before today get the 012 mark, the cell at today gets its box and number
        // image, and later days get nothing. For i = 4 the mark lands at (55 + 133, 215 + 178) =
        // (188, 393).
        for (int i = 0; i < daysGetNames.length; i++) {
            if (i < today) {
                got = new Image(getAtlas.findRegion("012"));
                if (i < today) {
                    got
                            .setPosition(55 + i % 3 * 133, 215 + i / 3 * 178);
                } else {
                    got.setPosition(175, i / 3 * 178 + 230);
                }
            } else {

                // Reached only with i == today, because i < today was handled above; the number
                // image therefore always comes from daysGetNames[today].
                if (i <= today) {
                    final Image numIn = new Image(getAtlas
                            .findRegion(daysGetNames[today] + "-2"));
                    Image boxtemp = null;
                    // Days 0 to 5 use box 003 at (40 + 133 * column, 170 + 178 * row); day 6,
                    // alone in the third row, uses the wider box 004 at x 120. For i = 6 the box
                    // lands at (120, 165 + 2 * 178) = (120, 521) and the number at (197, 542).
                    if(i!=6)
                    {
                         boxtemp = new Image(getAtlas.findRegion("003"));
                        boxtemp.setPosition(45 + i % 3 * 133-5, 180 + i / 3
                                * 178-10);
                        numIn.setPosition(77 + i % 3 * 133, 191
                                + i / 3 * 178);
                        getGroup.addActor(boxtemp);
                    }
                    else
                    {
                         boxtemp = new Image(getAtlas.findRegion("004"));
                         boxtemp.setPosition(120, 165
                                 + i / 3 * 178);
                        numIn.setPosition(197, 186
                                + i / 3 * 178);
                        getGroup.addActor(boxtemp);
                    }

                    getGroup.addActor(numIn);

                }
            }

            if (got != null)
                getGroup.addActor(got);
        }

        TextureRegion[] reg = {getAtlas.findRegion("002")};
        Button getButton = GUI.creatButton(reg);
        getButton.setPosition(140, 688);
        getButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("sure.ogg");
                String[] texts1 = null;
                // Reward by day: 0, 2, 4 and 5 give 500, 1000, 1500 and 2000 crystals; 1 gives a
                // bomb and a shield; 3 adds a life to those; 6 gives one of shield, bomb or life
                // at random; 7 gives 500 to 1000 crystals, both ends included by MathUtils.random.
                // texts1 carries the matching lines for the teaching bubble.
                switch (today) {
                    case 0:
                        GPlayData.addCrystal(500);
                        texts1 = new String[]{GStrRes.gift1.get() + "X" + 500};
                        break;

                    case 1: {
                        texts1 = new String[2];
                        texts1[0] = GStrRes.gift2.get();
                        texts1[1] = GStrRes.gift3.get();
                        GPlayData.addBomb();
                        GPlayData.addShield();
                    }
                    break;
                    case 2:
                        GPlayData.addCrystal(1000);
                        texts1 = new String[]{GStrRes.gift1.get() + "X" + 1000};
                        break;
                    case 3: {
                        texts1 = new String[3];
                        texts1[0] = GStrRes.gift4.get();
                        texts1[1] = GStrRes.gift3.get();
                        texts1[2] = GStrRes.life1.get();
                        GPlayData.addBomb();
                        GPlayData.addShield();
                        GPlayData.addLife();
                    }
                    break;
                    case 4:
                        GPlayData.addCrystal(1500);
                        texts1 = new String[]{GStrRes.gift1.get() + "X" + 1500};
                        break;
                    case 5:
                        GPlayData.addCrystal(2000);
                        texts1 = new String[]{GStrRes.gift1.get() + "X" + 2000};
                        break;
                    case 6: {
                        // Index 0, 1 or 2 addresses both secretGet and the grant switch below in
                        // the same shield, bomb, life order.
                        int index = MathUtils.random(0, 2);
                        texts1 = new String[1];
                        texts1[0] = GStrRes.gift5.get() + secretGet[index];
                        switch (index) {
                            case 0:
                                GPlayData.addShield();
                                break;
                            case 1:
                                GPlayData.addBomb();
                                break;
                            case 2:
                                GPlayData.addLife();
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 7: {
                        int crystal = MathUtils.random(500, 1000);
                        texts1 = new String[1];
                        texts1[0] = GStrRes.gift1.get() + "X" + crystal;
                        GPlayData.addCrystal(crystal);
                    }
                    break;
                    default:
                        break;
                }

                // The reward text is shown as teaching step 0, whose click calls clearGet on me;
                // each click on a drawTeach bubble sets id 0 back to untaught, so this bubble is
                // not blocked on later days.
                GMenu.drawTeach(GMenu.this, 0, texts1, null);
                GRecord.writeRecord(0, null);
                super.clicked(event, x, y);
            }
        });

        // Starts at scale 0 and grows to full size over 0.5 s around the centre set above.
        getGroup.setScale(0);
        getGroup.addActor(getButton);
        getGroup.addAction(Actions.scaleTo(1, 1, 0.5f));

        // Set here as well as by getToday, so rebuilding the menu in the same process does not
        // show the panel again.
        isAward = true;
        GStage.addToLayer(GLayer.ui, getGroup);
    }

    /**
     * Dim panel for in-game story text and item tutorials, shown only while id is untaught. Only
     * ids 3, 4, 5 and 9 set texts, which the label loop below reads.
     */
    public static void drawTeach(int id) {
        if (!GPlayData.getIsTeached(id)) {
            teachGroup = new Group();
            GShapeSprite shade = new GShapeSprite();
            // The shade reaches far past the 480-wide screen on every side, so presses across the
            // screen land in teachGroup; cases 3 and 9 rely on that to close on any press.
            shade.createRectangle(true, -480, -200, 1000, 1500);
            shade.setColor(0, 0, 0, 0.4f);
            teachGroup.addActor(shade);
            String[] texts = null;
            switch (id) {
                case 3: {
                    // Story text is picked by rank and split at each newline; each resulting line
                    // becomes one label below.
                    texts = GStrRes.valueOf("storyBegin" + GPlayData.getRank()).get().split("\n");
                    GScene.pauseGame(true);
                    teachGroup.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y,
                                                 int pointer, int button) {
                            // Closing resumes the game and, for rank 2 and above, opens the
                            // guidance chain once per process, guarded by the static isTishiguo.
                            GScene.pauseGame(false);
                            teachGroup.remove();
                            if (GPlayData.getRank() >= 2 && !isTishiguo) {
                                drawYindaoTiShi(1);
                                isTishiguo = true;
                            }
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    break;
                }
                case 4: {
                    // Cases 4 and 5 grant the item being taught, mark the step taught at once and
                    // put a touch area over the item's on-screen button; pressing it uses the item
                    // and resumes the game.
                    GPlayData.addShield();
                    GScene.pauseGame(true);
                    GPlayData.setIsTeached(id, true);
                    texts = new String[]{GStrRes.teach9.get()};
                    setTouchArea(448, GMain.screenHeight - 32, 4, null);
                    break;
                }
                case 5: {
                    texts = new String[]{GStrRes.teach8.get()};
                    GPlayData.addBomb();
                    GScene.pauseGame(true);
                    GPlayData.setIsTeached(id, true);
                    setTouchArea(33, GMain.screenHeight - 32, 5, null);
                    break;
                }
                case 9: {
                    // Mirrors case 3 with the storyEnd text for the rank; neither case marks its
                    // id taught here.
                    texts = GStrRes.valueOf("storyEnd" + GPlayData.getRank()).get().split("\n");
                    GScene.pauseGame(true);
                    teachGroup.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y,
                                                 int pointer, int button) {
                            GScene.pauseGame(false);
                            teachGroup.remove();
                            if (GPlayData.getRank() >= 2 && !isTishiguo) {
                                drawYindaoTiShi(1);
                                isTishiguo = true;
                            }
                            return super.touchDown(event, x, y, pointer, button);
                        }
                    });
                    break;
                }
                default:
                    break;
            }
            Image frame = new Image(publicAtlas.findRegion("003"));
            frame.setPosition(5, -200);
            frame.addAction(Actions.moveTo(5, 5, 0.3f));
            teachGroup.addActor(frame);
            // Lines are 25 apart and start at 135 minus 15 per line: three lines give a top of 90
            // and labels at 90, 115 and 140. They appear after 0.5 s, once the frame has slid from
            // y -200 to 5 in 0.3 s.
            float top = 135 - texts.length * 15;
            for (int i = 0; i < texts.length; i++) {
                Label label = GUITools.getText(texts[i], Color.WHITE, 1f);
                label.setPosition(155, i * 25 + top);
                label.setVisible(false);
                label.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true)));
                teachGroup.addActor(label);
            }
            if (GPlayData.getRank() >= 2) {
                GPlayUI.drawTishi2();
            }
            GStage.addToLayer(GLayer.ui, teachGroup);
        }
    }

    /**
     * Speech-bubble teaching step. Any earlier teaching group is removed first, because teachGroup
     * is shared with drawUITeach and setTouchArea. Nothing shows once id is taught. With null
     * texts the group is built but never staged, and id stays untaught.
     */
    static void drawTeach(GScreen screen, int id, String[] texts, Group group) {
        if (teachGroup != null) {
            teachGroup.remove();
        }
        if (!GPlayData.getIsTeached(id)) {
            teachGroup = new Group();
            GShapeSprite shade = new GShapeSprite();
            // The shade is offset by minus the group's start position (480, 248), so at first it
            // begins at stage (0, 0) and covers the screen while the group waits off to the right.
            shade.createRectangle(true, -480, -248, 1000, 1500);
            shade.setColor(0, 0, 0, 0.8f);
            teachGroup.addActor(shade);
            teachGroup.setPosition(480, 248);
            Image girl = new Image(publicAtlas.findRegion("014"));
            // Girl and bubble scale up from 0 around their (width, height) corner after 0.5 s, in
            // step with the group's slide.
            girl.setOrigin(girl.getWidth(), girl.getHeight());
            girl.setScale(0);
            girl.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1, 1, 0.2f)));
            Image bubble = new Image(publicAtlas.findRegion("001"));
            bubble.setPosition(girl.getWidth() - 2, 135);
            bubble.setOrigin(bubble.getWidth(), bubble.getHeight());
            bubble.setScale(0);
            bubble.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1, 1, 0.2f)));
            Image frame = new Image(publicAtlas.findRegion("003-2"));
            frame.setPosition(170, 0);
            teachGroup.addActor(frame);
            teachGroup.addActor(girl);
            if (texts != null) {
                SequenceAction textAction = Actions.sequence();
                // centre the lines vertically around the bubble
                int offset = (texts.length - 1) * 15;
                for (int j = 0; j < texts.length; j++) {
                    Label label = GUITools.getText(texts[j], Color.WHITE, 1f);
                    label.setPosition(25, 68 - offset + j * 30);
                    label.setColor(1, 1, 1, 0);
                    // Labels fade in at 0.9 s, just after the group finishes its move at 0.5 + 0.3
                    // = 0.8 s.
                    label.addAction(Actions.sequence(Actions.delay(0.9f), Actions.fadeIn(0.1f)));
                    teachGroup.addActor(label);
                }
                teachGroup.addActor(bubble);
                // After 0.5 s the whole group moves over 0.3 s to x 15, with y set so the frame's
                // far edge meets screenHeight.
                teachGroup.addAction(Actions.sequence(Actions.delay(0.5f),
                        Actions.moveTo(15, GMain.screenHeight - frame.getHeight(), 0.3f), textAction));
                GStage.addToLayer(GLayer.ui, teachGroup);
                // A click closes the bubble, runs the id's follow-up and then records the step.
                teachGroup.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        teachGroup.remove();
                        // Follow-up action per id. Case 1 needs screen to be a GMagicalPlane, or
                        // the cast throws.
                        switch (id) {
                            case 0:
                                // Step 0 is the daily reward bubble: clearGet shrinks the reward
                                // panel and releases the logo, then players at rank 2 and up may
                                // be chained into step 13.
                                me.clearGet();
                                if (!GPlayData.getIsTeached(13) && GPlayData.getRank() >= 2) {
                                    String[] texts1 = {GStrRes.teach6.get()};
                                    drawTeach(me, 13, texts1, null);
                                }
                                break;
                            case 1:
                                ((GMagicalPlane) screen).kuangGroup
                                        .addAction(GMagicalPlane.me.getPauseAction(0.5f));
                                break;
                            case 2:
                                screen.setScreen(GMain.selectPlaneScreen());
                                GMagicalPlane.isShowMagic = false;
                                break;
                            case 6:
                                GMagicalPlane.isShowMagic = true;
                                screen.setScreen(GMain.magicalPlaneScreen());
                                break;
                            case 7:
                                // Steps 7 and 8 pass the caller's group on to drawUITeach, which
                                // moves it above the lighter shade.
                                drawUITeach(7, group);
                                break;
                            case 8:
                                drawUITeach(8, group);
                                break;
                            case 13:
                                logGroup.setPause(false);
                                break;
                            default:
                                break;
                        }
                        GSound.playSound("button.ogg");
                        // The id is recorded after its follow-up has run, and id 0 is then set
                        // back to untaught; for id 0 the two calls leave it untaught, so the daily
                        // reward bubble can always show.
                        GPlayData.setIsTeached(id, true);
                        GPlayData.setIsTeached(0, false);
                        super.clicked(event, x, y);
                    }
                });
            }
        }
    }

    /**
     * Interface tutorial step: a light shade, in some cases the caller's group moved on top of it,
     * and a touch area from setTouchArea. ids map to touch types 4 to 7, 5 to 4, 6 to 5, 7 to 7, 8
     * to 8, 9 to 9 and 12 to 12; any other id stages only the shade.
     */
    static void drawUITeach(int id, Group group) {
        if (teachGroup != null) {
            teachGroup.remove();
        }
        teachGroup = new Group();
        GShapeSprite shade = new GShapeSprite();
        shade.createRectangle(true, -480, -200, 1000, 1500);
        shade.setColor(0, 0, 0, 0.3f);
        teachGroup.addActor(shade);
        switch (id) {
            case 4:
                // addActor takes group out of its old parent, so the real widget shows above the
                // shade instead of behind it.
                teachGroup.addActor(group);
                setTouchArea(95, GMain.screenHeight - 50, 7, group);
                break;
            case 5:
                GScene.pauseGame(true);
                setTouchArea(340, 140, 4, group);
                break;
            case 6:
                GScene.pauseGame(true);
                setTouchArea(391, GMain.screenHeight - 42, 5, group);
                break;
            case 7:
                teachGroup.addActor(group);
                setTouchArea(98, GMain.screenHeight - 46, 7, group);
                break;
            case 8:
                // The guards cover the case where the upgrade screen's static array is unset or
                // short; slot 1 is hidden for this step.
                if (GStrengthenPlane.buttonGroups != null && GStrengthenPlane.buttonGroups.length > 1
                        && GStrengthenPlane.buttonGroups[1] != null) {
                    GStrengthenPlane.buttonGroups[1].setVisible(false);
                }
                teachGroup.addActor(group);
                setTouchArea(376, 156, 8, group);
                break;
            case 9:
                setTouchArea(242, GMain.screenHeight - 152, 9, group);
                break;
            case 12: {
                // Step 12 moves the upgrade screen's part info group above the shade and adds a
                // back button image with no listener; the touch area at (45, screenHeight - 34)
                // sits over it and does the actual leaving.
                teachGroup.addActor(GStrengthenPlane.me.partInfoGroup);
                TextureRegion[] reg = {GStrengthenPlane.me.selectAtlas.findRegion("006")};
                Button backButton = GUI.creatButton(reg);
                backButton.setPosition(5, GMain.screenHeight - 60);
                teachGroup.addActor(backButton);
                setTouchArea(45, GMain.screenHeight - 34, 12, group);
                break;
            }
            default:
                break;
        }
        GStage.addToLayer(GLayer.ui, teachGroup);
    }

    static void getImage(int todays) {

    }

    static void getToday() {
        // checkDay returns 1 for the next calendar day and 0 for the same day; any other value,
        // including a negative gap when the clock is behind and 100 for too far apart, falls to
        // the last branch.
        if (checkDay(c, lastYear, lastMonth, lastDay) == 1) {
            today++;

            // Consecutive day: from day 6 on the index alternates, since today % 2 + 6 maps 6 to
            // 6, 7 to 7 and 8 to 6.
            if (today >= 6)
                today = today % 2 + 6;
        } else if (checkDay(c, lastYear, lastMonth, lastDay) == 0) {
            // Same day: the panel counts as handled, so init skips drawGet.
            isAward = true;

            today = 0;
        } else {
            // Any other gap restarts the cycle at day 0, with the panel still to show.
            today = 0;
        }
    }

    // marks a touch area with a hint particle and runs the matching teaching step on touch
    static void setTouchArea(int areaX, int areaY, int type, Group group) {
        // The hint particle depends on the type; types 9 and 12 shift it 8 to the right, and only
        // types 4 and 5 loop it.
        GParticleSprite hint = null;
        if (type == 4 || type == 5) {
            hint = GScene.getParticleSystem("tishi").create(teachGroup, areaX, areaY);
            hint.setLoop(true);
        }
        if (type == 7) {
            hint = GScene.getParticleSystem("ui_tishi2").create(teachGroup, areaX, areaY);
        }
        if (type == 8) {
            hint = GScene.getParticleSystem("ui_tishi1").create(teachGroup, areaX, areaY);
        }
        if (type == 9 || type == 12) {
            hint = GScene.getParticleSystem("ui_tishi3").create(teachGroup, areaX + 8, areaY);
        }
        // An invisible 92 by 64 actor centred on the point catches the touch: for (448,
        // screenHeight - 32) it spans x 402 to 494.
        Actor area = new Actor();
        area.setWidth(92);
        area.setHeight(64);
        area.setPosition(areaX - area.getWidth() / 2, areaY - area.getHeight() / 2);
        area.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Reacts on touchDown, so the step advances on press, not on release.
                switch (type) {
                    // Types 4 and 5 use the shield or the bomb, resume the game and close the
                    // tutorial.
                    case 4:
                        GPlayUI.shield();
                        GScene.pauseGame(false);
                        teachGroup.remove();
                        break;
                    case 5:
                        GPlayUI.bomb();
                        GScene.pauseGame(false);
                        teachGroup.remove();
                        break;
                    // Type 7 goes from the evaluation screen to the upgrade screen in evaluation
                    // mode with no part selected.
                    case 7:
                        GStrengthenPlane.isEvaluation = true;
                        GEvaluation.me.setScreen(GMain.upgradeScreen());
                        GStrengthenPlane.partId = -1;
                        break;
                    // Types 8, 9 and 12 chain: 8 touches part 1 and opens step 9; 9 levels part 1,
                    // restores its button group's scale, shows part info and opens step 12; 12
                    // returns to the evaluation screen without rank mode and records step 12.
                    case 8:
                        GStrengthenPlane.me.touchLis(1);
                        drawUITeach(9, group);
                        break;
                    case 9:
                        GStrengthenPlane.me.drawLevelUp(1);
                        GStrengthenPlane.buttonGroups[1].setScale(1);
                        GStrengthenPlane.partId = -1;
                        GStrengthenPlane.me.drawPartsInfo();
                        GStrengthenPlane.partBgImage.setVisible(false);
                        drawUITeach(12, group);
                        break;
                    case 12:
                        GEvaluation.isRank = false;
                        GStrengthenPlane.me.setScreen(GMain.evaluationScreen());
                        teachGroup.remove();
                        GPlayData.setIsTeached(12, true);
                        break;
                    default:
                        break;
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        teachGroup.addActor(area);
        // The hint is added after the area, so it draws above it.
        teachGroup.addActor(hint);
        GStage.addToLayer(GLayer.ui, teachGroup);
    }

    void clearGet()
    {
        // The panel is not removed: it shrinks and fades out over 0.5 s, while the logo is
        // released and the overlay hidden at once.
        getGroup.addAction(Actions.parallel(
                Actions.scaleTo(0, 0, 0.5f), Actions.alpha(0, 0.5f)));
        logGroup.setPause(false);
        mengSprite.setVisible(false);
    }

    // days since the given date, counted with the length of that date's month; 100 when too far apart
    static int checkDay(Calendar c, int year, int month, int day) {
        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH) + 1;
        int cday = c.get(Calendar.DAY_OF_MONTH);

        int differ = 0;

        if (cyear - year < 2) {
            // A year gap of 0 or 1 becomes a month gap; across a year end, stored month 12 and
            // current month 1 give 12 + 1 - 12 = 1, and stored day 31 with current day 1 then
            // returns 31 + 1 - 31 = 1.
            differ = (cyear - year) * 12 + cmonth - month;
            if (differ < 2) {
                // Only a gap of 0 or 1 month is turned into days. The stored date's month sets the
                // length, and a month in neither list (February) counts 28, or 29 in a leap year.
                if (month == 1 || month == 3 || month == 5
                        || month == 7 || month == 8 || month == 10
                        || month == 12)
                    differ *= 31;
                else if (month == 4 || month == 6 || month == 8
                        || month == 9 || month == 11)
                    differ *= 30;
                else
                    differ *= year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28;

                // Example with stored month 2, day 17 in a non-leap year: current month 2, day 18
                // returns 0 + 18 - 17 = 1; current month 3, day 2 returns 28 + 2 - 17 = 13;
                // current month 1, day 30 returns -28 + 30 - 17 = -15.
                return differ + cday - day;
            } else {
                // Gaps of two or more months, or of two or more years below, return 100, which
                // getToday treats as a broken streak.
                return 100;
            }
        } else {
            return 100;
        }
    }

    @Override
    public void dispose() {
        // Clears the whole ui layer, so every panel this screen staged goes, including the ones
        // held in static fields.
        GStage.clearLayer(GLayer.ui);
        GAssetsManager.unloadTextureAtlas("ui/menu.pack");
        GAssetsManager.unloadTextureAtlas("ui/menu_bg.pack");
        GAssetsManager.unloadTextureAtlas("ui/get.pack");
        GMain.setScreenId(-1);
        // After this the static code paths that call me, such as the step-0 follow-up in
        // drawTeach, have no menu to reach.
        me = null;
    }


    static void drawShopButton(float y) {
        TextureRegion[] reg = {shangchengAtlas.findRegion("gui_shop")};
        Button shopButton = GUI.creatButton(reg);
        // Right-aligned 10 from the edge; the moveBy then shifts it by its height plus 10 over 0.5
        // s, so an 80-high button passed y 100 ends at 190.
        shopButton.setPosition(480 - shopButton.getWidth() - 10,
                y);
        shopButton.addAction(Actions.moveBy(0, shopButton.getHeight() + 10,
                0.5f));
        shopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GSound.playSound("button.ogg");
                mengSprite.setVisible(true);
                // Refreshes the crystal count on each opening, since labelCrystal was filled when
                // drawShop ran.
                labelCrystal.setText(Integer.toString(GPlayData.getCrystal()));
                shopGroup.setVisible(true);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                shopButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                shopButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        GStage.addToLayer(GLayer.ui, shopButton);
    }

    /**
     * Shown only while purchase 26 is not recorded. It opens the tiangongGroup from
     * drawTianGongGift, which checks the same flag.
     */
    static void drawTianGongButton() {
        if (!GMessage.isBuyed[26]) {
            TextureRegion[] tg = {libaoAtlas.findRegion("tiangongicon")};
            tiangongButton = GUI.creatButton(tg);
            // Same layout and slide as the shop button, starting from y 200.
            tiangongButton.setPosition(480
                    - tiangongButton.getWidth() - 10, 200);
            tiangongButton.addAction(Actions.moveBy(0, tiangongButton
                    .getHeight() + 10, 0.5f));
            tiangongButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    GSound.playSound("button.ogg");
                    mengSprite.setVisible(true);
                    tiangongGroup.setVisible(true);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    tiangongButton.setColor(Color.GRAY);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    tiangongButton.setColor(Color.WHITE);
                    super.touchUp(event, x, y, pointer, button);
                }
            });

            GStage.addToLayer(GLayer.ui, tiangongButton);
        }
    }


    /**
     * Maps a known title string to its buyAtlas title image; several strings share one region, and
     * any other string yields an empty Image, so drawBuy can still position and add it.
     */
    static Image stringToImage(String string) {
        Image img = null;

        if (string == "\u5fc5\u6740\u8865\u7ed9")
            img = new Image(buyAtlas.findRegion("biaoti_bisha"));
        else if (string == "\u62a4\u76fe\u8865\u7ed9")
            img = new Image(buyAtlas.findRegion("biaoti_hudun"));
        else if (string == "\u6b7b\u4ea1\u590d\u6d3b")
            img = new Image(buyAtlas.findRegion("biaoti_zhandou"));
        else if (string == "\u5347\u81f3\u6ee1\u7ea7\uff08\u8f85\u52a9\u652f\u63f4\uff09")
            img = new Image(buyAtlas.findRegion("biaoti_yijian"));
        else if (string == "\u5347\u81f3\u6ee1\u7ea7\uff08\u5b9d\u77f3\u8f6c\u5316\uff09")
            img = new Image(buyAtlas.findRegion("biaoti_yijian"));
        else if (string == "\u5347\u81f3\u6ee1\u7ea7\uff08\u5b9a\u6d77\u795e\u9488\uff09")
            img = new Image(buyAtlas.findRegion("biaoti_yijian"));
        else if (string == "\u5347\u81f3\u6ee1\u7ea7\uff08\u53d8\u8eab\u653b\u51fb\uff09")
            img = new Image(buyAtlas.findRegion("biaoti_yijian"));
        else if (string == "\u5347\u81f3\u6ee1\u7ea7\uff08\u795e\u901a\u62a4\u76fe\uff09")
            img = new Image(buyAtlas.findRegion("biaoti_yijian"));
        else if (string == "\u5347\u81f3\u6ee1\u7ea7\uff08\u5fc5\u6740\u653b\u51fb\uff09")
            img = new Image(buyAtlas.findRegion("biaoti_yijian"));
        else if (string == "\u8d85\u503c\u793c\u5305")
            img = new Image(buyAtlas.findRegion("biaoti_chaozhi"));
        else if (string == "\u571f\u8c6a\u91d1\u793c\u5305")
            img = new Image(buyAtlas.findRegion("biaoti1_tuhaojin"));
        else if (string == "\u5973\u513f\u56fd\u9001\u793c")
            img = new Image(buyAtlas.findRegion("biaoti_nverguo"));
        else if (string == "\u65b0\u624b\u5927\u793c\u5305")
            img = new Image(buyAtlas.findRegion("biaoti_xinshouda"));
        else if (string == "\u65b0\u624b\u5c0f\u793c\u5305")
            img = new Image(buyAtlas.findRegion("biaoti_xinshouxiao"));
        else if (string == "\u65b0\u624b\u5c0f\u793c\u5305")
            img = new Image(buyAtlas.findRegion("biaoti_xinshouxiao"));
        else if (string == "\u5b9d\u77f350000")
            img = new Image(buyAtlas.findRegion("biaoti_duihuan"));
        else if (string == "\u5b9d\u77f3150000")
            img = new Image(buyAtlas.findRegion("biaoti_dabaoshi"));
        else if (string == "\u751f\u547d6")
            img = new Image(buyAtlas.findRegion("biaoti_shengming"));
        else if (string == "\u7f8e\u7334\u738b")
            img = new Image(buyAtlas.findRegion("biaoti_qitian"));
        else if (string == "\u9f50\u5929\u5927\u5723")
            img = new Image(buyAtlas.findRegion("biaoti_qitian"));
        else if (string == "\u6597\u6218\u80dc\u4f5b")
            img = new Image(buyAtlas.findRegion("biaoti_douzhan"));
        else if (string == "\u5929\u5bab\u793c\u5305")
            img = new Image(buyAtlas.findRegion("biaoti_tiangong"));
        else
            img = new Image();
        return img;
    }

    public static Group drawBuy(String text1, String text2, float money, int id) {
        // Records the pending purchase for MainActivity before anything is shown: the bool is
        // reset and the int holds id; the buttons below then set okorfalse and call back into
        // MainActivity.
        MainActivity.parambuybool = false;

        MainActivity.parambuyint = id;
        buyGroup = new Group();
        mengSprite2 = new GShapeSprite();
        // The overlay is a child of buyGroup, oversized at 960 by 1696 and pushed to (-200, -200),
        // so it still covers the screen once the group is moved to its centred spot.
        mengSprite2.createRectangle(true, 0, 0, 960, 1696);
        mengSprite2.setColor(0, 0, 0, 0.5f);
        buyGroup.addActor(mengSprite2);
        mengSprite2.setPosition(-200, -200);
        // Nothing in this method makes buyGroup visible again; it is returned for the caller.
        buyGroup.setVisible(false);

        Image dikuang = new Image(buyAtlas.findRegion("dikuang"));
        buyGroup.setPosition(
                (480 - dikuang.getWidth() * 0.9f) / 2,
                (GMain.screenHeight - dikuang.getHeight() * 0.9f) / 2);
        buyGroup.addActor(dikuang);

        final Image img = stringToImage(text1);
        // buyGroup has no size, so getWidth is 0 and getRight equals its x; the title's y is
        // therefore x - 55, for example 5 when the centring gives x 60.
        img.setPosition(
                90, buyGroup.getRight() + buyGroup.getWidth() / 2 - 55);
        buyGroup.addActor(img);

        Label explanation = GUITools.getText3(text2, Color.WHITE, 0.8f);
        explanation.setPosition(
                190 - explanation.getWidth() / 2 + 9, 310);
        buyGroup.addActor(explanation);
        // Id 4 shows the shiwang image in place of the price prompt; other ids get a prompt with
        // money inserted as Java prints a float, so 6f appears as 6.0.
        if (id!= 4) {
            Label goumai = GUITools.getText("\u672c\u6b21\u82b1\u8d39"
                    + money + "\u5143\r\n\u7531\u5408\u4f5c\u5546\u4ee3\u6536\uff0c\u662f\u5426\u8d2d\u4e70?",
                    Color.WHITE, 1f);
            goumai.setPosition(40, 350);
            buyGroup.addActor(goumai);
        } else {
            Image xiaozi = new Image(buyAtlas.findRegion("shiwang"));
            xiaozi.setPosition(40, 350);
            buyGroup.addActor(xiaozi);
        }
        Button quxiao = GUI.creatButton(buyAtlas.findRegion("guanbi"));
        quxiao.setPosition(0, 20);
        quxiao.setScale(1.2f);
        // Both buttons act on touchDown, so one press both closes the dialog and reports the
        // choice: cancel passes okorfalse false through okorfalsefun, buy passes true through
        // buyparam.
        quxiao.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                MainActivity.okorfalse = false;
                mengSprite2.setVisible(false);
                buyGroup.setVisible(false);
                MainActivity.okorfalsefun();

                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buyGroup.addActor(quxiao);

        Button goumai = GUI.creatButton(buyAtlas.findRegion("goumai"));
        goumai.setPosition(90, 445);
        goumai.setScale(2f);
        goumai.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                MainActivity.okorfalse = true;
                Log.e("buy", "" + id);
                mengSprite2.setVisible(false);
                buyGroup.setVisible(false);
                MainActivity.buyparam();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        buyGroup.addActor(goumai);

        mengSprite2.setVisible(true);
        GStage.addToLayer(GLayer.ui, buyGroup);
        return buyGroup;
    }

    /**
     * One group per guidance step, replaced each time that step is drawn.
     */
    static Group bishayindaoGroup;
    static Group hudunyindaoGroup;
    static Group xinshouxiaolibaoyindaoGroup;
    static Group chaozhilibaoyindaoGroup;

    static void drawShop() {
        shopGroup = new Group();
        shopGroup.setVisible(false);
        // Scaled to 0.9 around its corner origin and centred the same way as the gift panels.
        shopGroup.setScale(0.9f);
        Image dikuang = new Image(shangchengAtlas.findRegion("bg"));
        shopGroup.setPosition(
                (480 - dikuang.getWidth() * 0.9f) / 2,
                (GMain.screenHeight - dikuang.getHeight() * 0.9f) / 2);
        shopGroup.addActor(dikuang);
        // Fixed item and price labels; only labelCrystal below reads live data.
        Label baoshi6 = GUITools.getText2("X50000", Color.WHITE, 0.8f);
        baoshi6.setPosition(56, 190);
        shopGroup.addActor(baoshi6);
        baoshi6 = GUITools.getText2("\uffe54.00\u5143", Color.WHITE, 0.8f);
        baoshi6.setPosition(70, 236);
        shopGroup.addActor(baoshi6);
        baoshi6 = GUITools.getText2("X150000", Color.WHITE, 0.8f);
        baoshi6.setPosition(174, 190);
        shopGroup.addActor(baoshi6);
        baoshi6 = GUITools.getText2("\uffe510.00\u5143", Color.WHITE, 0.8f);
        baoshi6.setPosition(178, 236);
        shopGroup.addActor(baoshi6);
        baoshi6 = GUITools.getText2("\u751f\u547dX6", Color.WHITE, 0.8f);
        baoshi6.setPosition(296, 190);
        shopGroup.addActor(baoshi6);
        baoshi6 = GUITools.getText2("\uffe56.00\u5143", Color.WHITE, 0.8f);
        baoshi6.setPosition(306, 236);
        shopGroup.addActor(baoshi6);

        baoshi6 = GUITools.getText2("\u62a4\u76feX1", Color.WHITE, 0.8f);
        baoshi6.setPosition(60, 376);
        shopGroup.addActor(baoshi6);
        Label gold = GUITools.getText2("20000", Color.WHITE, 0.8f);
        gold.setScale(0.5f);
        gold.setPosition(82, 426);
        shopGroup.addActor(gold);
        baoshi6 = GUITools.getText2("\u5fc5\u6740X1", Color.WHITE, 0.8f);
        baoshi6.setPosition(176, 376);
        shopGroup.addActor(baoshi6);
        gold = GUITools.getText2("20000", Color.WHITE, 0.8f);
        gold.setPosition(195, 426);
        shopGroup.addActor(gold);
        baoshi6 = GUITools.getText2("\u751f\u547dX1", Color.WHITE, 0.8f);
        baoshi6.setPosition(298, 376);
        shopGroup.addActor(baoshi6);
        gold = GUITools.getText2("30000", Color.WHITE, 0.8f);
        gold.setPosition(320, 426);
        shopGroup.addActor(gold);

        labelCrystal = GUITools.getText2(
                Integer.toString(GPlayData.getCrystal()), Color.WHITE, 0.9f);
        labelCrystal.setPosition(90, 530);
        shopGroup.addActor(labelCrystal);
        final float X_POS = 42f;
        final float X_INTER = 123f;
        Button[] selectmenus = new Button[7];
        // Cells 0 to 2 form the top row at y 96 and cells 3 to 5 the second at y 282, with x = 42
        // + 123 per column, so cell 4 sits at (165, 282). Each cell has a hidden highlight and a
        // button whose MyClickListener selects it.
        for (int i = 0; i < 6; i++) {

            if (i < 3) {

                ImageSelect[i] = new Image(shangchengAtlas.findRegion("select"));
                ImageSelect[i].setPosition(X_POS + i * X_INTER, 96);
                ImageSelect[i].setVisible(false);
                shopGroup.addActor(ImageSelect[i]);
                TextureRegion[] tu = {shangchengAtlas.findRegion("select1")};
                selectmenus[i] = GUI.creatButton(tu);
                selectmenus[i].setPosition(X_POS + i * X_INTER, 96);
                selectmenus[i].addListener(new MyClickListener(i, ImageSelect));
                shopGroup.addActor(selectmenus[i]);

            } else {
                ImageSelect[i] = new Image(shangchengAtlas.findRegion("select"));
                ImageSelect[i].setPosition(X_POS + (i - 3) * X_INTER, 282);
                ImageSelect[i].setVisible(false);
                shopGroup.addActor(ImageSelect[i]);
                TextureRegion[] tu = {shangchengAtlas.findRegion("select1")};
                selectmenus[i] = GUI.creatButton(tu);
                selectmenus[i].setPosition(X_POS + (i - 3) * X_INTER, 282);
                selectmenus[i].addListener(new MyClickListener(i, ImageSelect));
                shopGroup.addActor(selectmenus[i]);
            }
        }

        // Cell 0 starts highlighted, matching the initial selectedCell of 0.
        ImageSelect[0].setVisible(true);

        TextureRegion[] buy = {shangchengAtlas.findRegion("buy")};
        Button buybt = GUI.creatButton(buy);
        buybt.setPosition(268, 528);
        buybt.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Cells 0 to 2 go out as messages 20 to 22; cells 3 to 5 go through postSuccess as
                // 80 to 82.
                if (selectedCell < 3)
                    MainActivity.sendMessage(selectedCell + 20);
                else
                    MainActivity.postSuccess(selectedCell + 77);

                super.clicked(event, x, y);
            }


            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                buybt.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                buybt.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        shopGroup.addActor(buybt);
        final TextureRegion[] close = {shangchengAtlas.findRegion("close")};
        Button exit = GUI.creatButton(close);
        exit.setPosition(412, 0);
        exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                shopGroup.setVisible(false);
                mengSprite.setVisible(false);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                exit.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                exit.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        shopGroup.addActor(exit);
        GStage.addToLayer(GLayer.ui, shopGroup);
    }

    /**
     * Shop cell listener. On press it shows only this cell's highlight and stores the cell in
     * selectedCell for the buy button. imgs is the shared ImageSelect array.
     */
    private static class MyClickListener extends ClickListener {
        public int cell;
        Image[] imgs;

        MyClickListener(int cell, Image[] imgs) {
            this.cell = cell;
            this.imgs = imgs;

        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y,
                                 int pointer, int button) {
            // Shows only this cell's highlight; imgs needs six non-null entries, which drawShop
            // fills before any touch can arrive.
            for (int i = 0; i < 6; i++) {
                if (i != cell)
                    imgs[i].setVisible(false);
                else
                    imgs[i].setVisible(true);
            }
            // Stored on press, so the buy button uses the last pressed cell even when the press
            // was not released over it.
            selectedCell = cell;
            return super.touchDown(event, x, y, pointer, button);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y,
                            int pointer, int button) {

            super.touchUp(event, x, y, pointer, button);
        }

    }


    public static void drawGiftGirl(int index)
    {
        // index must be 0 to 2, the rows of giftdata and of the position table in drawGiftGirli.
        drawGiftGirli(giftdata[index][0], giftdata[index][1],
                giftdata[index][2], giftdata[index][3], index);
    }

    /**
     * The shop cell last pressed, 0 to 5; being static, it survives rebuilding the shop.
     */
    static int selectedCell = 0;
    /**
     * Set once a story panel has opened the guidance chain; nothing in this class resets it, so
     * the chain opens at most once per process.
     */
    static public boolean isTishiguo = false;
    /**
     * Set when the confirm or tick button of guidance steps 3 and 4 sends its offer.
     */
    static public boolean xinshouxiaoyindao = false;
    static public boolean chaozhiyindao = false;

    public static void drawGiftGirli(int crystal, int life,
                                     int kill, int shield, final int index)
    {
        // Shows the overlay and a new panel at once; each call replaces girlGroup, and the
        // listeners read the static field when clicked.
        mengSprite.setVisible(true);
        girlGroup = new Group();
        girlGroup.setVisible(true);
        girlGroup.setScale(0.9f);
        Image bg = new Image(libaoAtlas.findRegion("bg"));
        girlGroup.setPosition(
                (480 - bg.getWidth() * 0.9f) / 2,
                (GMain.screenHeight - bg.getHeight() * 0.9f) / 2);
        girlGroup.addActor(bg);
        // Regions headline1 to headline3 and text1 to text3 follow index + 1; the price comes from
        // slot index + 16 and is placed by layoutPositions[index].
        Image headline = new Image(libaoAtlas.findRegion("headline"
                + Integer.toString(index + 1)));
        headline.setPosition(178, 22);
        girlGroup.addActor(headline);
        Image textImage = new Image(libaoAtlas.findRegion("text"
                + Integer.toString(index + 1)));
        textImage.setPosition(252, 102);
        girlGroup.addActor(textImage);
        Label price = GUITools.getText2(Float.toString(MainActivity.BUY_PRICEMM[index + 16]), Color.WHITE, 0.6f);
        float[][] layoutPositions = {{313, 143}, {355, 119}, {358, 119}};

        price.setPosition(layoutPositions[index][0], layoutPositions[index][1]);
        girlGroup.addActor(price);


        TextureRegion[] buy = {libaoAtlas.findRegion("buy")};
        Button buybt = GUI.creatButton(buy);
        buybt.setPosition(186, 542);
        buybt.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                girlGroup.setVisible(false);
                mengSprite.setVisible(false);
                // Gift index 0, 1 or 2 becomes purchase message 16, 17 or 18.
                MainActivity.sendMessage(index + 16);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                buybt.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                buybt.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        girlGroup.addActor(buybt);
        TextureRegion[] close = {libaoAtlas.findRegion("close")};
        Button exit = GUI.creatButton(close);
        exit.setPosition(462, 16);
        exit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                girlGroup.setVisible(false);
                mengSprite.setVisible(false);

                if (index == 1) {
                    super.clicked(event, x, y);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                exit.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                exit.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        girlGroup.addActor(exit);
        // Counts print as X plus the number, so row 0 gives X18888 and three X1.
        Label crystalCount = GUITools.getText2("X" + Integer.toString(crystal),
                Color.WHITE, 1.0f);
        crystalCount.setPosition(252, 330);
        crystalCount.setColor(Color.WHITE);
        girlGroup.addActor(crystalCount);
        Label lifeCount = GUITools.getText2("X" + Integer
                        .toString(life), Color.WHITE, 1.0f);
        lifeCount.setPosition(388, 330);
        lifeCount.setColor(Color.WHITE);
        girlGroup.addActor(lifeCount);
        Label killCount = GUITools.getText2(
                "X" + Integer.toString(kill), Color.WHITE, 1.0f);
        killCount.setPosition(276, 490);
        killCount.setColor(Color.WHITE);
        girlGroup.addActor(killCount);
        Label shieldCount = GUITools.getText2(
                "X" + Integer.toString(shield), Color.WHITE, 1.0f);
        shieldCount.setPosition(388, 490);
        shieldCount.setColor(Color.WHITE);
        girlGroup.addActor(shieldCount);
        GStage.addToLayer(GLayer.ui, girlGroup);
    }

    public static void drawYindaoTiShi(int index) {
        // Each step pauses the game and puts up its own overlay; steps 1 and 2 hide their overlay
        // before the next step replaces mengSprite2, so each listener hides the right one.
        GScene.pauseGame(true);
        mengSprite2 = new GShapeSprite();
        mengSprite2.createRectangle(true, 0, 0, 960, 1696);
        mengSprite2.setColor(0, 0, 0, 0.5f);
        mengSprite2.setPosition(-200, -250);
        mengSprite2.setVisible(true);
        GStage.addToLayer(GLayer.ui, mengSprite2);

        // Step 1 leads to step 2; step 2 leads to step 4 when purchase 18 is recorded and to step
        // 3 otherwise.
        if (index == 1) {
            Image dikuang = new Image(yindaoAtlas.findRegion("dikuang"));
            bishayindaoGroup = new Group();
            bishayindaoGroup.setVisible(false);
            bishayindaoGroup.setSize(dikuang.getWidth(), dikuang.getHeight());
            // Centred on (240, 424): a frame 400 wide sits at x 40.
            bishayindaoGroup.setPosition(
                    240 - bishayindaoGroup.getWidth() / 2, 424
                            - bishayindaoGroup.getHeight() / 2);
            dikuang.setPosition(0, 0);
            bishayindaoGroup.addActor(dikuang);
            Image titleImage = new Image(yindaoAtlas.findRegion("biaoti_bisha"));
            titleImage.setPosition(bishayindaoGroup.getWidth() / 2
                            - titleImage.getWidth() / 2,
                    20 + 5);
            bishayindaoGroup.addActor(titleImage);
            Image iconImage = new Image(yindaoAtlas.findRegion("bisha"));
            // Icon, text and button are stacked from the frame's middle: the icon ends 35 past it,
            // the text starts 45 past it and the button 105 past it.
            iconImage.setPosition(
                    bishayindaoGroup.getWidth() / 2
                            - iconImage.getWidth() / 2,
                    bishayindaoGroup.getHeight() / 2 - iconImage.getHeight()
                            + 50 - 15);
            bishayindaoGroup.addActor(iconImage);
            Image textImage = new Image(
                    yindaoAtlas.findRegion("wenzi_bisha"));
            textImage.setPosition(
                    bishayindaoGroup.getWidth() / 2
                            - textImage.getWidth() / 2,
                    bishayindaoGroup.getHeight() / 2 + 50 - 5);
            bishayindaoGroup.addActor(textImage);
            TextureRegion[] quedin = {yindaoAtlas.findRegion("anniu")};
            Button quedinButton = GUI.creatButton(quedin);
            quedinButton.setPosition(bishayindaoGroup.getWidth() / 2
                            - quedinButton.getWidth() / 2,
                    bishayindaoGroup.getHeight() / 2 + 110 - 5);
            quedinButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    bishayindaoGroup.setVisible(false);
                    mengSprite2.setVisible(false);
                    // The game is resumed here and paused again at once by the next step's call.
                    GScene.pauseGame(false);

                    drawYindaoTiShi(2);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {

                    super.touchUp(event, x, y, pointer, button);
                }
            });
            bishayindaoGroup.addActor(quedinButton);
            bishayindaoGroup.setVisible(true);
            GStage.addToLayer(GLayer.ui, bishayindaoGroup);
        } else if (index == 2) {
            Image dikuang = new Image(yindaoAtlas.findRegion("dikuang"));
            hudunyindaoGroup = new Group();
            hudunyindaoGroup.setVisible(false);
            hudunyindaoGroup.setSize(dikuang.getWidth(), dikuang.getHeight());
            hudunyindaoGroup.setPosition(240 - hudunyindaoGroup.getWidth() / 2,
                    424 - hudunyindaoGroup.getHeight() / 2);
            dikuang.setPosition(0, 0);
            hudunyindaoGroup.addActor(dikuang);
            Image titleImage = new Image(yindaoAtlas.findRegion("biaoti_hudun"));
            titleImage.setPosition(hudunyindaoGroup.getWidth() / 2
                            - titleImage.getWidth() / 2,
                    25);
            hudunyindaoGroup.addActor(titleImage);
            Image iconImage = new Image(yindaoAtlas.findRegion("hudun"));
            iconImage.setPosition(
                    hudunyindaoGroup.getWidth() / 2
                            - iconImage.getWidth() / 2,
                    hudunyindaoGroup.getHeight() / 2 - iconImage.getHeight()
                            + 50 - 15);
            hudunyindaoGroup.addActor(iconImage);
            Image textImage = new Image(
                    yindaoAtlas.findRegion("wenzi_hudun"));
            textImage.setPosition(
                    hudunyindaoGroup.getWidth() / 2
                            - textImage.getWidth() / 2,
                    hudunyindaoGroup.getHeight() / 2 + 50 - 5);
            hudunyindaoGroup.addActor(textImage);
            TextureRegion[] quedin = {yindaoAtlas.findRegion("anniu")};
            Button quedinButton = GUI.creatButton(quedin);
            quedinButton.setPosition(
                    hudunyindaoGroup.getWidth() / 2 - quedinButton.getWidth()
                            / 2,
                    hudunyindaoGroup.getHeight() / 2 + 110 - 5);
            quedinButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hudunyindaoGroup.setVisible(false);
                    mengSprite2.setVisible(false);
                    GScene.pauseGame(false);

                    if (GMessage.isBuyed[18]) {
                        drawYindaoTiShi(4);
                    } else {
                        drawYindaoTiShi(3);
                    }
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            hudunyindaoGroup.addActor(quedinButton);
            hudunyindaoGroup.setVisible(true);
            GStage.addToLayer(GLayer.ui, hudunyindaoGroup);
        } else if (index == 3) {
            Image dikuang = new Image(yindaoAtlas.findRegion("dikuang"));
            xinshouxiaolibaoyindaoGroup = new Group();
            xinshouxiaolibaoyindaoGroup.setVisible(false);
            xinshouxiaolibaoyindaoGroup.setSize(dikuang.getWidth(),
                    dikuang.getHeight());
            xinshouxiaolibaoyindaoGroup.setPosition(240
                            - xinshouxiaolibaoyindaoGroup.getWidth() / 2,
                    424 - xinshouxiaolibaoyindaoGroup.getHeight() / 2);
            dikuang.setPosition(0, 0);
            xinshouxiaolibaoyindaoGroup.addActor(dikuang);
            Image titleImage = new Image(
                    yindaoAtlas.findRegion("xinshouxiaolibao"));
            titleImage.setPosition(
                    xinshouxiaolibaoyindaoGroup.getWidth() / 2
                            - titleImage.getWidth() / 2, 25);
            xinshouxiaolibaoyindaoGroup.addActor(titleImage);
            Image iconImage = new Image(yindaoAtlas.findRegion("tubiao"));
            iconImage.setPosition(
                    xinshouxiaolibaoyindaoGroup.getWidth() / 2
                            - iconImage.getWidth() / 2,
                    xinshouxiaolibaoyindaoGroup.getHeight() / 2
                            - iconImage.getHeight() + 50);
            xinshouxiaolibaoyindaoGroup.addActor(iconImage);

            // Same reward numbers as giftdata row 2, and the confirm and tick buttons send the
            // same message 18 as that gift panel's buy button.
            int[] rewards = {38888, 2, 2, 2};
            Label crystalCount = GUITools.getText2(
                    "x" + rewards[0], Color.WHITE, 0.6f);
            Label lifeCount = GUITools.getText2(
                    "x" + rewards[1], Color.WHITE, 0.6f);
            Label killCount = GUITools.getText2(
                    "x" + rewards[2], Color.WHITE, 0.6f);
            Label shieldCount = GUITools.getText2(
                    "x" + rewards[3], Color.WHITE, 0.6f);
            // Four counts in one row at x 25, width / 2 - 54, width / 2 + 38 and width - 65; for a
            // frame 400 wide, that is 25, 146, 238 and 335.
            crystalCount.setPosition(
                    25, xinshouxiaolibaoyindaoGroup.getHeight() / 2 + 10);
            lifeCount.setPosition(
                    xinshouxiaolibaoyindaoGroup.getWidth() / 2 - 55 + 1,
                    xinshouxiaolibaoyindaoGroup.getHeight() / 2 + 10);
            killCount.setPosition(
                    xinshouxiaolibaoyindaoGroup.getWidth() / 2 + 40 - 2,
                    xinshouxiaolibaoyindaoGroup.getHeight() / 2 + 10);
            shieldCount.setPosition(
                    xinshouxiaolibaoyindaoGroup.getWidth()-65,
                    xinshouxiaolibaoyindaoGroup.getHeight() / 2 + 10);
            xinshouxiaolibaoyindaoGroup.addActor(crystalCount);
            xinshouxiaolibaoyindaoGroup.addActor(lifeCount);
            xinshouxiaolibaoyindaoGroup.addActor(killCount);
            xinshouxiaolibaoyindaoGroup.addActor(shieldCount);
            TextureRegion[] quedin = {yindaoAtlas.findRegion("anniu")};
            Button quedinButton = GUI.creatButton(quedin);
            quedinButton.setPosition(
                    xinshouxiaolibaoyindaoGroup.getWidth() / 2
                            - quedinButton.getWidth() / 2,
                    xinshouxiaolibaoyindaoGroup.getHeight() / 2 + 110 - 5);
            quedinButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mengSprite2.setVisible(false);
                    // Confirm and tick do the same thing: mark the offer sent, send message 18 and
                    // hide; the close button at (-8, -8) hides without sending and resumes the
                    // game.
                    xinshouxiaoyindao = true;

                    MainActivity.sendMessage(18);


                    xinshouxiaolibaoyindaoGroup.setVisible(false);

                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            xinshouxiaolibaoyindaoGroup.addActor(quedinButton);
            TextureRegion[] reg = {yindaoAtlas.findRegion("close")};
            Button closeButton = GUI.creatButton(reg);
            closeButton.setPosition(-8, -8);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    xinshouxiaolibaoyindaoGroup.setVisible(false);
                    mengSprite2.setVisible(false);
                    GScene.pauseGame(false);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {

                    super.touchUp(event, x, y, pointer, button);
                }
            });
            xinshouxiaolibaoyindaoGroup.addActor(closeButton);
            TextureRegion[] tick = {yindaoAtlas.findRegion("duigou")};
            Button tickButton = GUI.creatButton(tick);
            tickButton.setPosition(xinshouxiaolibaoyindaoGroup.getWidth() - tickButton.getWidth()
                    + 8, -8);
            tickButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mengSprite2.setVisible(false);
                    xinshouxiaoyindao = true;

                    MainActivity.sendMessage(18);

                    xinshouxiaolibaoyindaoGroup.setVisible(false);

                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {

                    super.touchUp(event, x, y, pointer, button);
                }
            });
            xinshouxiaolibaoyindaoGroup.addActor(tickButton);
            Image captionImage = new Image(yindaoAtlas.findRegion("wenzi_xinshouxiaolibao"));
            // The caption sits 80 beyond the frame's far edge, outside the frame.
            captionImage.setPosition(xinshouxiaolibaoyindaoGroup.getWidth() / 2 - captionImage.getWidth() / 2, xinshouxiaolibaoyindaoGroup.getHeight() + 80);
            xinshouxiaolibaoyindaoGroup.addActor(captionImage);
            xinshouxiaolibaoyindaoGroup.setVisible(true);
            GStage.addToLayer(GLayer.ui, xinshouxiaolibaoyindaoGroup);
        } else if (index == 4) {
            Image dikuang = new Image(yindaoAtlas.findRegion("dikuang"));
            chaozhilibaoyindaoGroup = new Group();
            chaozhilibaoyindaoGroup.setVisible(false);
            chaozhilibaoyindaoGroup.setSize(dikuang.getWidth(),
                    dikuang.getHeight());
            chaozhilibaoyindaoGroup.setPosition(240
                            - chaozhilibaoyindaoGroup.getWidth() / 2,
                    424 - chaozhilibaoyindaoGroup.getHeight() / 2);
            dikuang.setPosition(0, 0);
            chaozhilibaoyindaoGroup.addActor(dikuang);
            Image titleImage = new Image(
                    yindaoAtlas.findRegion("chaozhilibao"));
            titleImage.setPosition(
                    chaozhilibaoyindaoGroup.getWidth() / 2
                            - titleImage.getWidth() / 2, 25);
            chaozhilibaoyindaoGroup.addActor(titleImage);
            Image iconImage = new Image(yindaoAtlas.findRegion("tubiao"));
            iconImage.setPosition(
                    chaozhilibaoyindaoGroup.getWidth() / 2
                            - iconImage.getWidth() / 2,
                    chaozhilibaoyindaoGroup.getHeight() / 2
                            - iconImage.getHeight() + 50);
            chaozhilibaoyindaoGroup.addActor(iconImage);

            // Step 4's offer shows 50000, 4, 2 and 2 and is sent as message 14.
            int[] rewards = {50000, 4, 2, 2};
            Label crystalCount = GUITools.getText2(
                    "x" + rewards[0], Color.WHITE, 0.6f);
            Label lifeCount = GUITools.getText2(
                    "x" + rewards[1], Color.WHITE, 0.6f);
            Label killCount = GUITools.getText2(
                    "x" + rewards[2], Color.WHITE, 0.6f);
            Label shieldCount = GUITools.getText2(
                    "x" + rewards[3], Color.WHITE, 0.6f);
            crystalCount.setPosition(
                    25, chaozhilibaoyindaoGroup.getHeight() / 2 + 10);
            lifeCount.setPosition(
                    chaozhilibaoyindaoGroup.getWidth() / 2 - 55 + 1,
                    chaozhilibaoyindaoGroup.getHeight() / 2 + 10);
            killCount.setPosition(
                    chaozhilibaoyindaoGroup.getWidth() / 2 + 40 - 2,
                    chaozhilibaoyindaoGroup.getHeight() / 2 + 10);
            shieldCount.setPosition(
                    chaozhilibaoyindaoGroup.getWidth()-65,
                    chaozhilibaoyindaoGroup.getHeight() / 2 + 10);
            chaozhilibaoyindaoGroup.addActor(crystalCount);
            chaozhilibaoyindaoGroup.addActor(lifeCount);
            chaozhilibaoyindaoGroup.addActor(killCount);
            chaozhilibaoyindaoGroup.addActor(shieldCount);
            TextureRegion[] quedin = {yindaoAtlas.findRegion("anniu")};
            Button quedinButton = GUI.creatButton(quedin);
            quedinButton.setPosition(
                    chaozhilibaoyindaoGroup.getWidth() / 2
                            - quedinButton.getWidth() / 2,
                    chaozhilibaoyindaoGroup.getHeight() / 2 + 110 - 5);
            quedinButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    chaozhilibaoyindaoGroup.setVisible(false);
                    mengSprite2.setVisible(false);

                    chaozhiyindao = true;

                    MainActivity.sendMessage(14);



                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            chaozhilibaoyindaoGroup.addActor(quedinButton);

            TextureRegion[] reg = {yindaoAtlas.findRegion("close")};
            Button closeButton = GUI.creatButton(reg);
            closeButton.setPosition(-8, -8);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    chaozhilibaoyindaoGroup.setVisible(false);
                    mengSprite2.setVisible(false);
                    GScene.pauseGame(false);
                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {

                    super.touchUp(event, x, y, pointer, button);
                }
            });
            chaozhilibaoyindaoGroup.addActor(closeButton);

            TextureRegion[] tick = {yindaoAtlas.findRegion("duigou")};
            Button tickButton = GUI.creatButton(tick);
            tickButton.setPosition(chaozhilibaoyindaoGroup.getWidth() - tickButton.getWidth()
                    + 8, -8);
            tickButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    chaozhilibaoyindaoGroup.setVisible(false);
                    mengSprite2.setVisible(false);
                    chaozhiyindao = true;
                    MainActivity.sendMessage(14);


                    super.clicked(event, x, y);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button) {
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {

                    super.touchUp(event, x, y, pointer, button);
                }
            });

            chaozhilibaoyindaoGroup.addActor(tickButton);
            Image captionImage = new Image(yindaoAtlas.findRegion("wenzi_chaozhilibao"));
            captionImage.setPosition(chaozhilibaoyindaoGroup.getWidth() / 2 - captionImage.getWidth() / 2, chaozhilibaoyindaoGroup.getHeight() + 80);
            chaozhilibaoyindaoGroup.addActor(captionImage);
            Image jiage1 = new Image(yindaoAtlas.findRegion("num1"));
            // Both price images share one spot, and only one of them is added, chosen from the SIM
            // operator code.
            jiage1.setPosition(156, chaozhilibaoyindaoGroup.getHeight() + 80);
            Image jiage2 = new Image(yindaoAtlas.findRegion("num2"));
            jiage2.setPosition(156, chaozhilibaoyindaoGroup.getHeight() + 80);
            // the price image depends on the SIM operator code
            String operator = ((TelephonyManager) MainActivity.me.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            if (operator != null && (operator.equals("46001") || operator.equals("46003") || operator.equals("46005") || operator.equals("46006"))) {
                chaozhilibaoyindaoGroup.addActor(jiage1);
            } else {
                chaozhilibaoyindaoGroup.addActor(jiage2);
            }
            chaozhilibaoyindaoGroup.setVisible(true);
            GStage.addToLayer(GLayer.ui, chaozhilibaoyindaoGroup);
        }
    }

    public void setScreen() {
        setScreen(null);
    }
}
