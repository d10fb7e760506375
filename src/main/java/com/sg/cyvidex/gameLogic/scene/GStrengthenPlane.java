/*
 * Upgrade screen. init loads the select atlas, places two part button groups, a hidden part
 * background and a group of level labels on the ui layer, then fills in the labels. touchLis
 * selects a part: it stores partId, shows and enlarges that part's group and reveals the
 * background. drawLevelUp raises the part's level in GPlayData and writes the record, but it does
 * not touch the labels, so drawPartsInfo has to be called afterwards. buttonGroups, partId and
 * partBgImage are static, so they keep the last instance's values until init runs again.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;

/**
 * Stand-in for the upgrade screen: one button group per plane part, the selected part's
 * background and the parts' levels, with only the members the menu's teaching steps use.
 */
public class GStrengthenPlane extends GScreen {
    public static GStrengthenPlane me;
    /**
     * Set while the screen is opened from the evaluation screen's teaching steps.
     */
    public static boolean isEvaluation;
    public static Group[] buttonGroups;
    /**
     * -1 means no part is selected. touchLis overwrites it with an index into buttonGroups, and
     * nothing in this class sets it back to -1.
     */
    public static int partId = -1;
    public static Image partBgImage;
    public Group partInfoGroup;
    public TextureAtlas selectAtlas;

    public GStrengthenPlane() {
        me = this;
    }

    @Override
    public void init() {
        selectAtlas = GAssetsManager.getTextureAtlas("ui/select.pack");
        // Two groups, so the valid part indices are 0 and 1. touchLis indexes this array directly
        // and throws ArrayIndexOutOfBoundsException for 2 or above.
        buttonGroups = new Group[2];
        for (int i = 0; i < buttonGroups.length; i++) {
            buttonGroups[i] = new Group();
            buttonGroups[i].addActor(new Image(selectAtlas.findRegion("part")));
            // Each group is 266 further right than the last: group 0 sits at x 60 and group 1 at x
            // 326, both at y 106.
            buttonGroups[i].setPosition(60 + i * 266, 106);
            GStage.addToLayer(GLayer.ui, buttonGroups[i]);
        }
        partBgImage = new Image(selectAtlas.findRegion("partbg"));
        partBgImage.setPosition(90, 250);
        // Hidden until touchLis selects a part.
        partBgImage.setVisible(false);
        GStage.addToLayer(GLayer.ui, partBgImage);
        partInfoGroup = new Group();
        partInfoGroup.setPosition(90, 480);
        GStage.addToLayer(GLayer.ui, partInfoGroup);
        // Has to run after partInfoGroup and buttonGroups exist, because it clears the first and
        // loops over the length of the second.
        drawPartsInfo();
    }

    @Override
    public void run() {
    }

    /**
     * Selects part: its button group shows, enlarged, over the part background.
     */
    public void touchLis(int part) {
        partId = part;
        // setVisible(true) reverses any earlier hiding of the group. The 1.1 scale makes the
        // selected group 10% larger, scaled from its origin.
        buttonGroups[part].setVisible(true);
        buttonGroups[part].setScale(1.1f);
        partBgImage.setVisible(true);
    }

    /**
     * Raises the part's level by one and saves.
     */
    public void drawLevelUp(int part) {
        GPlayData.addPartLevel(part);
        // The write comes after the level change, so the saved part level already includes the
        // increase.
        GRecord.writeRecord(0, null);
    }

    public void drawPartsInfo() {
        // Cleared first so that repeated calls replace the labels instead of stacking copies on
        // top of each other.
        partInfoGroup.clearChildren();
        for (int i = 0; i < buttonGroups.length; i++) {
            // One label per part, stacked 30 px apart from the group's origin. For example, part 1
            // at level 1 reads "Lv1" at y 30.
            Label level = GUITools.getText("Lv" + GPlayData.getPartLevel(i), Color.WHITE, 1f);
            level.setPosition(0, i * 30);
            partInfoGroup.addActor(level);
        }
    }
}
