/*
 * Builds the main menu screen as a scene2d Stage holding a background, five menu buttons in two
 * columns and a share button, plus dialogs for options, the score board, info and exiting, each
 * built fresh when opened. The constructor creates the stage (whose keyDown override turns the
 * back key into the exit dialog), reads preferences, lays out the menu, starts music when the
 * stored flag allows and asks Gamemanager for a banner ad. Opening any dialog hides the five menu
 * buttons; the option, score and info dialogs' close buttons show them again, while the share
 * button stays visible throughout. resize builds the camera and viewport that render depends on,
 * and hide disposes the screen.
 */
package com.rallato.racebicycle.game.Screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.rallato.racebicycle.game.Actor.Background;
import com.rallato.racebicycle.game.Actor.Musicbutton;
import com.rallato.racebicycle.game.Actor.Soundbutton;
import com.rallato.racebicycle.game.GameManager.Assetmanage;
import com.rallato.racebicycle.game.GameManager.Gamemanager;

public class HomeScreen implements Screen {

    /**
     * World size in units: the camera, the stretch viewport and every setPosition below use this
     * 480 by 800 space, whatever the device resolution.
     */
    public static final int GameWidth = 480;
    public static final int GameHight = 800;
    /**
     * Preference key for the music flag, read with a default of true, so music plays when the key
     * has never been stored.
     */
    public static String MUSIC_ON_PREFERENCE = "On";

    /**
     * Gates the back key: keyDown sets it false when it opens the exit dialog, and only that
     * dialog's "no" button sets it true again, so repeated back presses cannot stack dialogs.
     */
    private boolean exitDialogClosed = true;

    /**
     * Assigned only in resize; render reads camera.combined, so it relies on resize having run
     * first, which Game.setScreen does right after show.
     */
    OrthographicCamera camera;
    Viewport viewport;
    Game game;
    Stage stage;
    Skin skin;
    /**
     * Fetched once in the constructor; scorebord instead goes through getPreferences, which asks
     * Gdx.app for the same "preferences" store on every call.
     */
    Preferences preferences;
    SpriteBatch batch;
    private Background bg;
    private ImageButton playbtn;
    private ImageButton optionbtn;
    private ImageButton scorebordbtn;
    private ImageButton infobtn;
    private ImageButton ratebtn;
    private ImageButton sharebtn;
    /**
     * Optiontable, scoretable and infotable hold the most recently built dialog and are reassigned
     * on each open, so each close listener removes whichever one is current; bordtable holds the
     * score rows inside scoretable's scroll pane.
     */
    private Table Optiontable,scoretable,infotable,bordtable;
    /**
     * The exit dialog, rebuilt on each back press that opens it.
     */
    private Table table;
    private Musicbutton musicbutton;
    private Soundbutton soundbutton;

    public HomeScreen(Game game){
        this.game = game;
        // Created first because createMenu adds every actor to it and registers it as the input
        // processor.
        stage = new Stage(){

            @Override
            public boolean keyDown(int keycode) {

                // Back key opens the exit dialog once
                if (keycode == Input.Keys.BACK && exitDialogClosed){
                    exitDialogClosed =false;
                    // Hidden already when an option, score or info dialog is open under this one.
                    final boolean menushown = playbtn.isVisible();
                    Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.GameExit));

                    // Replaces the field, so later option, score and info dialogs add their names
                    // to this new skin; the menu buttons already hold their drawables, so they are
                    // unaffected.
                    skin = new Skin();
                    skin.add("yes",Assetmanage.yesbtn);
                    skin.add("no",Assetmanage.nobtn);

                    ImageButton.ImageButtonStyle yesbtnstyle = new ImageButton.ImageButtonStyle();
                    yesbtnstyle.up = skin.newDrawable("yes");

                    ImageButton yesbutton = new ImageButton(yesbtnstyle);
                    // Leaves the dialog on screen and exitDialogClosed false, unlike the "no"
                    // button; its only action is the Gamemanager moreapps call.
                    yesbutton.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            Gamemanager.getInstance().moreapps();
                        }
                    });
                    ImageButton.ImageButtonStyle nobtnstyle = new ImageButton.ImageButtonStyle();
                    nobtnstyle.up = skin.newDrawable("no");

                    ImageButton nobutton = new ImageButton(nobtnstyle);
                    nobutton.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            exitDialogClosed = true;
                            // Closing with "no" also re-arms the back key, and brings the menu
                            // buttons back unless a dialog under this one still hides them.
                            table.remove();
                            playbtn.setVisible(menushown);
                            optionbtn.setVisible(menushown);
                            ratebtn.setVisible(menushown);
                            scorebordbtn.setVisible(menushown);
                            infobtn.setVisible(menushown);
                        }
                    });

                    // Fixed 300 by 400 box placed at (96, 160) in world units, so it spans x 96 to
                    // 396 and y 160 to 560 of the 480 by 800 space.
                    table = new Table();
                    table.setSize(300,400);
                    table.center().padRight(15).padTop(10);
                    table.setBackground(drawable);
                    table.row();
                    table.add(yesbutton).width(150).padTop(20).padRight(10);
                    table.row();
                    table.add(nobutton).width(150).padTop(30).padLeft(10);
                    table.setX(96);
                    table.setY(160);
                    table.center();
                    // The near-zero fadeOut drops alpha to zero almost at once so the following
                    // fadeIn reveals the dialog over 0.8 seconds; the trailing delay only
                    // lengthens the sequence by 0.3 seconds.
                    table.addAction(sequence(fadeOut(0.0001f),fadeIn(0.8f),delay(0.3f)));
                    stage.addActor(table);

                    // Hidden after menushown has been captured, so the "no" listener can restore
                    // the visibility that existed before this dialog.
                    playbtn.setVisible(false);
                    optionbtn.setVisible(false);
                    ratebtn.setVisible(false);
                    scorebordbtn.setVisible(false);
                    infobtn.setVisible(false);

                }
                // Called for every key, so other keys, and the back key itself, still reach the
                // stage's normal keyboard handling.
                return super.keyDown(keycode);
            }
        };
        // Must be read before Musicon below, which checks the music flag in it.
        preferences = Gdx.app.getPreferences("preferences");

        batch = new SpriteBatch();
        // Needs stage and preferences set; the listeners it attaches reach skin, soundbutton and
        // the dialog methods only when clicked, after the constructor has finished.
        createMenu();
        // Created before Musicon, which calls getOurInstance on this field.
        musicbutton = new Musicbutton();
        Musicon();
        // Used only by the options dialog's sound toggle listener.
        soundbutton = new Soundbutton();
        Gamemanager.getInstance().bannerAd();

    }

    /**
     * Starts music only when the "On" preference is true or absent; when it is stored false this
     * does nothing.
     */
    private void Musicon() {
        if (preferences.getBoolean(MUSIC_ON_PREFERENCE,true)) {
            musicbutton.getOurInstance().Playonmusic();
        }

    }

    private void createMenu() {

        // Added first so it is drawn beneath every later actor, as the stage draws its actors in
        // insertion order.
        bg = new Background();
        stage.addActor(bg);
        // Names with a doubled digit are the pressed images; the share button gets no pressed
        // image.
        skin = new Skin();
        skin.add("b1", Assetmanage.playbtn);
        skin.add("b11", Assetmanage.playbtn1);
        skin.add("b2",Assetmanage.optionbtn);
        skin.add("b22",Assetmanage.optionbtn1);
        skin.add("b3",Assetmanage.scorebtn);
        skin.add("b33",Assetmanage.scorebtn1);
        skin.add("b4",Assetmanage.infobtn);
        skin.add("b44",Assetmanage.infobtn1);
        skin.add("b5",Assetmanage.ratebtn);
        skin.add("b55",Assetmanage.ratebtn1);
        skin.add("b6",Assetmanage.sharebtn);


        ImageButton.ImageButtonStyle playbtnstyle = new ImageButton.ImageButtonStyle();
        // getDrawable here and newDrawable for the rest both resolve the named asset; newDrawable
        // returns a fresh copy each time.
        playbtnstyle.up = skin.getDrawable("b1");
        playbtnstyle.down = skin.getDrawable("b11");

        playbtn = new ImageButton(playbtnstyle);
        // Left column at x 20, one button every 100 units down from y 550; info and rate form a
        // second column at x 250, at y 500 and 400.
        playbtn.setPosition(20,550);
        playbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Fades the whole stage root over 1.5 seconds, then swaps screens; Game.setScreen
                // calls hide on the outgoing screen, which disposes it.
                stage.addAction(sequence(fadeOut(1.5f),run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game) Gdx.app.getApplicationListener()).setScreen(new GameScreen(game));
                    }
                })));
            }
        });

        ImageButton.ImageButtonStyle optionbtnstyle = new ImageButton.ImageButtonStyle();
        optionbtnstyle.up = skin.newDrawable("b2");
        optionbtnstyle.down = skin.newDrawable("b22");

        optionbtn = new ImageButton(optionbtnstyle);
        optionbtn.setPosition(20,450);
        optionbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Builds the dialog first, then hides the five menu buttons; sharebtn is not in
                // the list and stays visible.
                OptionMenu();
                playbtn.setVisible(false);
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });

        ImageButton.ImageButtonStyle scorebordstyle = new ImageButton.ImageButtonStyle();
        scorebordstyle.up = skin.newDrawable("b3");
        scorebordstyle.down = skin.newDrawable("b33");

        scorebordbtn = new ImageButton(scorebordstyle);
        scorebordbtn.setPosition(20,350);
        scorebordbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Same pattern as the options button: dialog first, then the five menu buttons
                // hidden.
                scorebord();
                playbtn.setVisible(false);
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });

        ImageButton.ImageButtonStyle infobtnstyle = new ImageButton.ImageButtonStyle();
        infobtnstyle.up = skin.newDrawable("b4");
        infobtnstyle.down = skin.newDrawable("b44");

        infobtn = new ImageButton(infobtnstyle);
        infobtn.setPosition(250,500);
        infobtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Same pattern again for the info dialog.
                infodialogbox();
                playbtn.setVisible(false);
                optionbtn.setVisible(false);
                ratebtn.setVisible(false);
                scorebordbtn.setVisible(false);
                infobtn.setVisible(false);
            }
        });

        ImageButton.ImageButtonStyle ratebtnstyle = new ImageButton.ImageButtonStyle();
        ratebtnstyle.up = skin.newDrawable("b5");
        ratebtnstyle.down = skin.newDrawable("b55");

        ratebtn = new ImageButton(ratebtnstyle);
        ratebtn.setPosition(250,400);
        ratebtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // Does not hide the menu or open a dialog; the rate action is left entirely to
                // Gamemanager.
                Gamemanager.getInstance().ratelink();

            }
        });

        ImageButton.ImageButtonStyle sharebtnstyle = new ImageButton.ImageButtonStyle();
        sharebtnstyle.up = skin.newDrawable("b6");


        sharebtn = new ImageButton(sharebtnstyle);
        // Fixed at 45 by 45 and placed at (400, 700), so it ends at x 445 and y 745 inside the 480
        // by 800 world.
        sharebtn.setSize(45,45);
        sharebtn.setPosition(400,700);
        sharebtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                Gamemanager.getInstance().Appshare();

            }
        });



        stage.addActor(playbtn);
        stage.addActor(optionbtn);
        stage.addActor(scorebordbtn);
        stage.addActor(infobtn);
        stage.addActor(ratebtn);
        stage.addActor(sharebtn);


        // Input goes to this stage from construction on, since show is empty.
        Gdx.input.setInputProcessor(stage);
        // Stops the platform from handling the back key itself, so Keys.BACK reaches the stage's
        // keyDown and opens the exit dialog.
        Gdx.input.setCatchBackKey(true);

    }

    /**
     * Builds the options dialog each time it is opened: the shared music button, a sound toggle
     * and a close button, sliding into place.
     */
    private void OptionMenu() {
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.option_screen));
        skin.add("close",Assetmanage.closebtn);
        skin.add("on",Assetmanage.soundon);
        skin.add("off",Assetmanage.soundoff);

        ImageButton.ImageButtonStyle Soundbtnstyle = new ImageButton.ImageButtonStyle();
        Soundbtnstyle.up = skin.newDrawable("on");
        // The checked image marks sound off, matching the setChecked call below.
        Soundbtnstyle.checked = skin.newDrawable("off");

        ImageButton Soundbtn = new ImageButton(Soundbtnstyle);
        // Checked while the sound is off. Set before the listener is added, so it stores nothing.
        Soundbtn.setChecked(!preferences.getBoolean("on",true));

        Soundbtn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Each click toggles the button's checked image and calls touched; the next dialog
                // reads its start state from the "on" preference, a different key from the music
                // flag "On".
                soundbutton.getsoundmange().touched();
            }
        });

        ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
        sib.up = skin.newDrawable("close");

        ImageButton btn = new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Removes only the current table; the menu buttons come back visible regardless of
                // what was shown before.
                Optiontable.remove();
                playbtn.setVisible(true);
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });

        Optiontable = new Table();
        Optiontable.center();
        // sizeBy adds to the new table's zero size, giving 350 by 500.
        Optiontable.sizeBy(350,500);
        Optiontable.background(drawable);
        Optiontable.row().expand().padTop(30);
        // The single musicbutton actor is added to each new options table; adding an actor to a
        // group detaches it from its previous parent.
        Optiontable.add(musicbutton).center();
        Optiontable.row().expand();
        Optiontable.add(Soundbtn);
        Optiontable.row().expand();
        Optiontable.add(btn).bottom();
        // Starts at the table's default position (0, 0) and slides to (80, 160) over half a
        // second; 80 + 350 = 430 keeps it inside the 480 wide world.
        Optiontable.addAction(moveTo(80,160,0.5f));
        stage.addActor(Optiontable);
    }
    /**
     * Builds a ten-row score board from preferences score1 to score10, missing keys reading as 0,
     * in a scroll pane inside a framed dialog.
     */
    private void scorebord() {
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.score_screen));
        skin.add("close",Assetmanage.closebtn);

        ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
        sib.up = skin.newDrawable("close");

        ImageButton btn = new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scoretable.remove();
                playbtn.setVisible(true);
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);

            }
        });

        // White labels hold rank numbers, yellow ones hold scores.
        BitmapFont font = Assetmanage.bitmapFont;
        Label.LabelStyle labstyle = new Label.LabelStyle(font, Color.WHITE);
        Label.LabelStyle labstyle1 = new Label.LabelStyle(font, Color.YELLOW);


        int first = getPreferences().getInteger("score1",0);
        int second = getPreferences().getInteger("score2",0);
        int third = getPreferences().getInteger("score3",0);
        int four = getPreferences().getInteger("score4",0);
        int five = getPreferences().getInteger("score5",0);
        int six = getPreferences().getInteger("score6",0);
        int seven = getPreferences().getInteger("score7",0);
        int eight = getPreferences().getInteger("score8",0);
        int nine = getPreferences().getInteger("score9",0);
        int ten = getPreferences().getInteger("score10",0);


        // Medal images go on the first three rows only.
        skin.add("no1",Assetmanage.Gold);
        skin.add("no2",Assetmanage.Silver);
        skin.add("no3",Assetmanage.Bornz);

        Image imageActor1 = new Image(skin.getDrawable("no1"));
        Image imageActor2 = new Image(skin.getDrawable("no2"));
        Image imageActor3 = new Image(skin.getDrawable("no3"));

        // Rank 1 shows the last stored score, rank 10 the first
        Label text1 = new Label("1",labstyle);
        // If score10 is 57 and score1 is 12, the first row reads 1 57 and the last reads 10 12.
        Label text2 = new Label(ten+"",labstyle1);

        Label text3 = new Label("2",labstyle);
        Label text4 = new Label(nine+"",labstyle1);

        Label text5 = new Label("3",labstyle);
        Label text6 = new Label(eight+"",labstyle1);

        Label text7 = new Label("4",labstyle);
        Label text8 = new Label(seven+"",labstyle1);

        Label text9 = new Label("5",labstyle);
        Label text10 = new Label(six+"",labstyle1);

        Label text11 = new Label("6",labstyle);
        Label text12 = new Label(five+"",labstyle1);

        Label text13 = new Label("7",labstyle);
        Label text14 = new Label(four+"",labstyle1);

        Label text15 = new Label("8",labstyle);
        Label text16 = new Label(third+"",labstyle1);

        Label text17 = new Label("9",labstyle);
        Label text18 = new Label(second+"",labstyle1);

        Label text19 = new Label("10",labstyle);
        Label text20 = new Label(first+"",labstyle1);

        // Three cells per row for ranks 1 to 3 (rank, score, 35 by 35 medal), two for the rest;
        // row().expand() makes each following row's cells share spare space.
        bordtable = new Table();
        bordtable.add(text1);
        bordtable.add(text2);
        bordtable.add(imageActor1).size(35,35);
        bordtable.row().expand();
        bordtable.add(text3);
        bordtable.add(text4);
        bordtable.add(imageActor2).size(35,35);
        bordtable.row().expand();
        bordtable.add(text5);
        bordtable.add(text6);
        bordtable.add(imageActor3).size(35,35);
        bordtable.row().expand();
        bordtable.add(text7);
        bordtable.add(text8);
        bordtable.row().expand();
        bordtable.add(text9);
        bordtable.add(text10);
        bordtable.row().expand();
        bordtable.add(text11);
        bordtable.add(text12);
        bordtable.row().expand();
        bordtable.add(text13);
        bordtable.add(text14);
        bordtable.row().expand();
        bordtable.add(text15);
        bordtable.add(text16);
        bordtable.row().expand();
        bordtable.add(text17);
        bordtable.add(text18);
        bordtable.row().expand();
        bordtable.add(text19);
        bordtable.add(text20);

        // The scroll pane lets rows beyond the 300 by 300 cell be dragged into view.
        ScrollPane scroller = new ScrollPane(bordtable);
        scoretable = new Table();
        scoretable.center();
        scoretable.sizeBy(400,500);
        scoretable.background(drawable);
        scoretable.row().expand();
        scoretable.add(scroller).width(300).height(300).expand().fill();
        scoretable.row();
        scoretable.add(btn).padLeft(10).bottom();
        // Slides to (32, 133), so the 400 wide table ends at x 432.
        scoretable.addAction(moveTo(32,133,0.5f));
        stage.addActor(scoretable);


    }
    /**
     * Info dialog: only its background image and a close button, slid to (48, 160).
     */
    private void infodialogbox() {
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.Info_screen));
        skin.add("close",Assetmanage.closebtn);

        ImageButton.ImageButtonStyle sib = new ImageButton.ImageButtonStyle();
        sib.up = skin.newDrawable("close");

        ImageButton btn = new ImageButton(sib);
        btn.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                infotable.remove();
                playbtn.setVisible(true);
                optionbtn.setVisible(true);
                ratebtn.setVisible(true);
                scorebordbtn.setVisible(true);
                infobtn.setVisible(true);
            }
        });


        infotable = new Table();
        infotable.center();
        infotable.sizeBy(400,500);
        infotable.background(drawable);
        infotable.row().expand();
        infotable.add(btn).padLeft(5).bottom();
        infotable.addAction(moveTo(48,160,0.5f));
        stage.addActor(infotable);

    }

    /**
     * Fetches the store named "preferences" on each call, the same name the constructor reads into
     * the preferences field.
     */
    public Preferences getPreferences(){
        return Gdx.app.getPreferences("preferences");

    }

    /**
     * Empty because the constructor already does all setup, including taking input.
     */
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Clears to a dark red with half alpha; the stage draws over it.
        Gdx.gl.glClearColor(0.5f, 0, 0, 0.5f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        batch.end();
        // act runs before draw so fades, slides and the screen switch advance before the frame is
        // drawn; the no-argument act uses the frame's delta time capped at 1/30 second.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilt on every resize: the camera is centred at (240, 400) with z 2 so world (0, 0)
        // sits at the bottom-left, and Scaling.stretch fills the window even if that distorts the
        // 480 by 800 aspect.
        camera = new OrthographicCamera(GameWidth,GameHight);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 2);
        viewport = new ScalingViewport(Scaling.stretch, GameWidth, GameHight, camera);

        stage.setViewport(viewport);
        // Fits the viewport to the new window size; camera.update below refreshes combined for
        // render's batch.
        stage.getViewport().update(width,height);

        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Every switch builds a new screen, so a hidden one is done with.
        dispose();
    }

    /**
     * The skin stays: it only holds Assetmanage's shared textures, which Skin.dispose would free.
     */
    @Override
    public void dispose() {
        // The stage was built with its own batch, so stage.dispose frees that one too; this batch
        // is separate.
        batch.dispose();
        stage.dispose();
    }
}
