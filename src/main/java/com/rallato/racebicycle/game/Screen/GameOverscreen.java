/*
 * Shows the end-of-race panel over a fixed road backdrop and keeps a ten-entry high-score table in
 * the "preferences" store. GameScreen first calls Gamescorestore on the instance from getInstance.
 * That call records the score in the static field and merges it into the keys score1 to score10.
 * GameScreen then builds a new GameOverscreen, whose constructor reads that static score into its
 * label. render draws the road and grass strips with the camera made in resize, then acts and
 * draws the stage. The restart and menu buttons slide the panel away and switch to a new
 * GameScreen or HomeScreen.
 */
package com.rallato.racebicycle.game.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.rallato.racebicycle.game.GameManager.Assetmanage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameOverscreen implements Screen {
    SpriteBatch batch=new SpriteBatch();
    Viewport viewport;
    Stage stage=new Stage();
    static Game game;
    OrthographicCamera camera;
    Skin skin;
    TextureRegion side1,side2;
    Texture road,grass;
    /**
     * Built once when the class loads; GameScreen uses it only through Gamescorestore.
     */
    private static GameOverscreen overInstance=new GameOverscreen(game);
    private Table table;
    private ImageButton restart;
    private ImageButton menu;
    private ImageButton overbtn;
    /**
     * Static, so the score stored by Gamescorestore on the shared instance is the one the next new
     * instance shows in its label.
     */
    private static int score;


    public static GameOverscreen getInstance(){
        return  overInstance;
    }
    public GameOverscreen(Game game){
        create();
        this.game=game;
    }

    /**
     * Keeps the ten best distinct scores in ascending order, with score1 lowest and score10
     * highest. The stored list is already sorted, so index 0 is the lowest. A new score replaces
     * it only when strictly higher and not already present, then the list is sorted again.
     * Example: stored 0,0,0,0,0,0,0,0,40,90 and score 60 puts 60 in place of a 0, which sorts to
     * 0,0,0,0,0,0,0,40,60,90. A second 40, or a score equal to the lowest, leaves the table
     * unchanged.
     */
    public void Gamescorestore(int score){
        this.score=score;
        int scorecheck=0;
        List<Integer> list = new ArrayList<Integer>();
        int first=getPreferences().getInteger("score1",0);
        int second=getPreferences().getInteger("score2",0);
        int third=getPreferences().getInteger("score3",0);
        int four=getPreferences().getInteger("score4",0);
        int five=getPreferences().getInteger("score5",0);
        int six=getPreferences().getInteger("score6",0);
        int seven=getPreferences().getInteger("score7",0);
        int eight=getPreferences().getInteger("score8",0);
        int nine=getPreferences().getInteger("score9",0);
        int ten=getPreferences().getInteger("score10",0);
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(four);
        list.add(five);
        list.add(six);
        list.add(seven);
        list.add(eight);
        list.add(nine);
        list.add(ten);
        // scorecheck becomes 1 when the score already appears anywhere, so a duplicate never takes
        // a slot.
        for(int i=0;i<10;i++){
            if(list.get(i)==this.score)
                scorecheck=1;
        }
        if(list.get(0)<this.score&&scorecheck==0){
           list.set(0,this.score);
        }
        // Sorting keeps the ascending order that the next call relies on when it treats index 0 as
        // the lowest.
        Collections.sort(list);

        Preferences preferences=getPreferences();
        // Writes each index back to its matching key and flushes after every put, so each entry is
        // persisted as soon as it is written.
        for(int i=0;i<10;i++){

            if(i==0){
                preferences.putInteger("score1",list.get(0));
                preferences.flush();
            }
            if(i==1){
                preferences.putInteger("score2",list.get(1));
                preferences.flush();
            }
            if(i==2){
                preferences.putInteger("score3",list.get(2));
                preferences.flush();
            }
            if(i==3){
                preferences.putInteger("score4",list.get(3));
                preferences.flush();
            }
            if(i==4){
                preferences.putInteger("score5",list.get(4));
                preferences.flush();
            }
            if(i==5){
                preferences.putInteger("score6",list.get(5));
                preferences.flush();
            }
            if(i==6){
                preferences.putInteger("score7",list.get(6));
                preferences.flush();
            }
            if(i==7){
                preferences.putInteger("score8",list.get(7));
                preferences.flush();
            }
            if(i==8){
                preferences.putInteger("score9",list.get(8));
                preferences.flush();
            }
            if(i==9){
                preferences.putInteger("score10",list.get(9));
                preferences.flush();
            }
        }
    }

    /**
     * Takes its textures from Assetmanage, so those must be loaded before any GameOverscreen is
     * built, including the one made when the class loads.
     */
    private void create(){
        road= Assetmanage.road;
        grass =Assetmanage.sideline;
        side1=new TextureRegion(grass);
        side2=new TextureRegion(grass);
        // Mirrored horizontally so the right-hand grass strip faces the road the same way the left
        // one does.
        side2.flip(true,false);
        gameover();
        // Routes touches to this screen's stage so the two buttons respond.
        Gdx.input.setInputProcessor(stage);
    }
    /**
     * Builds the panel table and the two buttons. The label text comes from the static score at
     * construction time, so Gamescorestore must run before the screen is created for the label to
     * show the current run's score.
     */
    private void gameover(){
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.Gameover));
        skin =new Skin();
        skin.add("restart",Assetmanage.restartbtn);
        skin.add("menu",Assetmanage.menubtn);
        skin.add("yourscore",Assetmanage.Yorscore);
        ImageButton.ImageButtonStyle rebtn=new ImageButton.ImageButtonStyle();
        rebtn.up=skin.newDrawable("restart");
        restart =new ImageButton(rebtn);
        restart.setPosition(100,600);
        restart.addAction(Actions.sequence(Actions.alpha(2,2)));
        restart.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                restart.addAction(Actions.sequence(Actions.fadeIn(1)));
                menu.addAction(Actions.sequence(Actions.fadeIn(1)));
                // Slides the panel left by the full stage width over one second, and only then
                // switches to a fresh GameScreen.
                table.addAction(Actions.sequence(Actions.moveBy(-stage.getWidth(),0,1), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game)Gdx.app.getApplicationListener()).setScreen(new GameScreen(game));
                    }
                })));
            }
        });
        ImageButton.ImageButtonStyle menustyle=new ImageButton.ImageButtonStyle();
        menustyle.up=skin.newDrawable("menu");
        menu =new ImageButton(menustyle);
        menu.setPosition(160,150);
        menu.addAction(Actions.sequence(Actions.alpha(2,2)));
        menu.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                menu.addAction(Actions.sequence(Actions.fadeIn(1)));
                restart.addAction(Actions.sequence(Actions.fadeIn(1)));
                // Slides the panel right instead, then opens HomeScreen once the move finishes.
                table.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(stage.getWidth(),0,1),
                        Actions.sequence(Actions.fadeIn(1)))
                        ,Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ((Game)Gdx.app.getApplicationListener()).setScreen(new HomeScreen(game));
                    }
                })));
            }
        });
        ImageButton.ImageButtonStyle yscore=new ImageButton.ImageButtonStyle();
        yscore.up=skin.newDrawable("yourscore");
        ImageButton Yourscore=new ImageButton(yscore);
        Label.LabelStyle labstyle1=new Label.LabelStyle(Assetmanage.bitmapFont, Color.PINK);
        Label text2=new Label(""+score,labstyle1);
            table=new Table();
            table.center();
            // The panel is 350 by 400 at x 68, y 200, with the Gameover texture behind it; the
            // your-score image sits in a row above the score label.
            table.setSize(350,400);
            table.setPosition(68,200);
            table.background(drawable);
            table.row().pad(50);
            table.add(Yourscore).maxSize(170,160);
            table.row().pad(20);
            table.add(text2);
            stage.addActor(table);
            stage.addActor(restart);
            stage.addActor(menu);
    }

    /**
     * Uses the same store name as GameScreen, so both screens read and write one set of keys.
     */
    public Preferences getPreferences(){
        return Gdx.app.getPreferences("preferences");
    }
    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // camera is created in resize, which libGDX's Game.setScreen calls before the first
        // render.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The road fills x 40 to 440 and the grass strips fill 0 to 40 and 440 to 480, each at the
        // full game height.
        batch.draw(road,40,0,400,Assetmanage.GameHight);
        batch.draw(side1,0,0,40,Assetmanage.GameHight);
        batch.draw(side2,440,0,40,Assetmanage.GameHight);
        batch.end();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Rebuilds the camera and a stretching viewport at the fixed game size, so the stage and
        // the backdrop share one coordinate space at any window size.
        camera=new OrthographicCamera(Assetmanage.GameWidth,Assetmanage.GameHight);
        camera.position.set(camera.viewportWidth/2f,camera.viewportHeight/2f,0);
        viewport=new ScalingViewport(Scaling.stretch,Assetmanage.GameWidth,Assetmanage.GameHight,camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width, height);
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
        batch.dispose();
        stage.dispose();
    }
}
