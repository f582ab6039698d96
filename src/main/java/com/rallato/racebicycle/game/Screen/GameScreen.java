/*
 * Runs one race. A stage holds the road, the player bicycle, a scoreboard and the enemy bicycles.
 * render always draws the stage, and while the game state is not PAUSE it also advances a seconds
 * counter, spawns enemies on a timer, removes passed ones, checks collisions and steers the player
 * from the accelerometer. The back key opens a pause panel that sets PAUSE through pause(), and
 * the panel's buttons resume the race or go home. A collision submits the score and pauses; one
 * second later GameOver stores the score in the shared high-score table and switches to a new
 * GameOverscreen.
 */
package com.rallato.racebicycle.game.Screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.rallato.racebicycle.game.Actor.Enemybicycle;
import com.rallato.racebicycle.game.Actor.HighscoreL;
import com.rallato.racebicycle.game.Actor.Motivation;
import com.rallato.racebicycle.game.Actor.Playerbicycle;
import com.rallato.racebicycle.game.Actor.Road;
import com.rallato.racebicycle.game.Actor.Scorebord;
import com.rallato.racebicycle.game.Actor.Soundbutton;
import com.rallato.racebicycle.game.GameManager.Assetmanage;
import com.rallato.racebicycle.game.GameManager.Gamemanager;
import com.rallato.racebicycle.game.GameManager.Stategame;

import java.util.Iterator;

public class GameScreen implements Screen {
    private static final String SOUND_ON_PREFERENCE="on";
    private static final String MAX_SCORE_PREFERENCE="maxscore";
    OrthographicCamera camera;
    private Road road;
    private Playerbicycle pbicycle;
    private Enemybicycle enemybicycle;
    private Array<Enemybicycle> enemybicycles;
    private long lastSpawnTime;
    Viewport viewport;
    private Stage stage;
    /**
     * Guards the back key so only one pause panel is built until Resume closes it.
     */
    private boolean pausePanelClosed=true;
    private HighscoreL highscore;
    private boolean motivationReady=true;
    private Table table;
    private Motivation motmsg;
    float timeron;
    float timego;
    private float timer=0;
    private int time;
    private Scorebord scorebord;
    /**
     * Score at which the next motivation message shows: 100, then 500, 900 and so on in steps of
     * 400.
     */
    private int motivationScore=100;
    private Soundbutton soundbutton;
    /**
     * Read once when the screen is built, so a new best set during this run does not move the
     * target.
     */
    int maxscore=getPreferences().getInteger(MAX_SCORE_PREFERENCE,0);
    Game game;


    public GameScreen(Game game){
        this.game=game;
        // The Stage subclass catches the back key, and the key is still passed on to the normal
        // stage handling afterwards.
        stage=new Stage(){
            @Override
            public boolean keyDown(int keyCode) {
                if(keyCode==Input.Keys.BACK&&pausePanelClosed==true){
                    pausePanelClosed=false;
                    Drawable drawable = new TextureRegionDrawable(new TextureRegion(Assetmanage.Gamepause));
                    Skin skin=new Skin();
                    skin.add("resume",Assetmanage.resumebtn);
                    skin.add("menu",Assetmanage.menubtn1);
                    ImageButton.ImageButtonStyle resumebuttonstyle=new ImageButton.ImageButtonStyle();
                    resumebuttonstyle.up=skin.newDrawable("resume");
                    ImageButton Resume=new ImageButton(resumebuttonstyle);
                    Resume.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            pausePanelClosed=true;
                            Drivesound(true);
                            GameScreen.this.resume();
                            // Only hides the panel; the next back press builds a new one.
                            table.setVisible(false);
                        }
                    });
                    ImageButton.ImageButtonStyle menubuttonstyle=new ImageButton.ImageButtonStyle();
                    menubuttonstyle.up=skin.newDrawable("menu");
                    ImageButton Menu=new ImageButton(menubuttonstyle);
                    Menu.addListener(new ChangeListener() {
                        @Override
                        public void changed(ChangeEvent event, Actor actor) {
                            soundbutton.getsoundmange().stopsound();
                            ((Game)Gdx.app.getApplicationListener()).setScreen(new HomeScreen(game));
                            table.setVisible(false);
                        }
                    });
                    table=new Table();
                    table.setSize(350,450);
                    table.center();
                    table.setBackground(drawable);
                    table.add(Resume).width(200).padTop(20).spaceTop(10);
                    table.row();
                    table.add(Menu).width(200).padTop(50);
                    table.center();
                    // A new Table starts at the origin, so this slides the panel up to x 80, y 200
                    // in half a second.
                    table.addAction(Actions.moveTo(80,200,0.5f));
                    Gdx.input.setInputProcessor(stage);
                    stage.addActor(table);
                    // PAUSE stops the race logic in render while the stage keeps drawing the
                    // panel.
                    GameScreen.this.pause();
                    Drivesound(false);
                }
            return super.keyDown(keyCode);
            }
        };
        Gdx.input.setInputProcessor(stage);
        // Catching back keeps the platform from closing the app, so the key reaches keyDown above.
        Gdx.input.setCatchBackKey(true);
        // Sets RESUME in Gamemanager so render runs the race from the first frame, even when a
        // previous run ended in PAUSE or OVER.
        this.resume();
        CreateWorld();
        Gamemanager.getInstance().hidebannerAd();
    }
    private void CreateWorld(){
        road=new Road();
        stage.addActor(road);
        pbicycle=new Playerbicycle(new Vector2(200,80));
        stage.addActor(pbicycle);
        enemybicycles=new Array<Enemybicycle>();
        scorebord=new Scorebord();
        stage.addActor(scorebord);
        soundbutton=new Soundbutton();
        // soundbutton must exist before Drivesound runs, because Drivesound reaches its sound
        // manager.
        Drivesound(true);
    }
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
        stage.act(delta);
        stage.draw();

        // The stage is drawn above in every state; everything below is skipped while paused.
        if(Gamemanager.getInstance().getGameState()!= Stategame.PAUSE){
            // timeron keeps the fractions, so timego gains exactly one per full second of unpaused
            // play.
            timeron+=delta;
            if(timeron>=1){
                timego+=1;
                timeron-=1;
            }
            // Touching doubles the counted time: after 50 seconds, time is 100 while touched and
            // 50 otherwise.
            if(Gdx.input.isTouched())
                timer=timego*2;
            else
                timer=timego;
           time= (int) Math.floor(timer);
         // Uses exact equality, so a message only shows when the score lands on the threshold
         // value itself.
         if(scorebord.getScore()==motivationScore)
                motivaion();
           if (scorebord.getScore()!=0&&scorebord.getScore()==maxscore)
                HighscoreLable();
         // Up to time 80 the gap between spawns is 2.0 seconds while touched and 2.4 otherwise;
         // after that it is 1.5 and 2.0. The gaps are measured in nanoseconds since the last
         // spawn.
         if(time<=80){
             if(Gdx.input.isTouched()){
                 if(TimeUtils.nanoTime()-lastSpawnTime>2000000000f)
                     CreateBicycle();
             }
            else if(TimeUtils.nanoTime()-lastSpawnTime>2400000000f)
                 CreateBicycle();
         }
         else{
             if(Gdx.input.isTouched()){
                 if(TimeUtils.nanoTime()-lastSpawnTime>1500000000f)
                     CreateBicycle();
             }
             else if(TimeUtils.nanoTime()-lastSpawnTime>2000000000f)
                 CreateBicycle();
         }
            Iterator<Enemybicycle> iter=enemybicycles.iterator();
            while(iter.hasNext()){
                Enemybicycle enemybicycle=iter.next();
                // An enemy whose top edge has passed y 0 is dropped from both the list and the
                // stage, and checked no further.
                if(enemybicycle.getBounds().y+enemybicycle.getHeight()<=0){
                    iter.remove();
                    enemybicycle.remove();
                    continue;
                }
                // Hitting an enemy or either road edge ends the run, and break stops the loop so
                // the end is handled only once in this frame.
                if(enemybicycle.getBounds().overlaps(pbicycle.getBounds())||road.getRightEdge().overlaps(pbicycle.getBounds())
                        ||road.getLeftEdge().overlaps(pbicycle.getBounds())){
                    iter.remove();
                    enemybicycle.remove();
                    soundbutton.playHitsound();
                    stage.addAction(Actions.sequence(Actions.fadeOut(1),Actions.fadeIn(1)));
                    // The score is submitted at once, and the game-over switch follows one second
                    // later while the stage fades. PAUSE stops the race there, so the run ends once
                    // and with the score it had.
                    Gamemanager.getInstance().submitscore(scorebord.getScore());
                    Gamemanager.getInstance().setGameState(Stategame.PAUSE);
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            GameOver();
                        }
                    },1);
                    break;

                }
            }
            handleInput(delta);
        }
    }
    /**
     * The accelerometer X is negated. A negative value moves left, allowed only while the bike's
     * left edge is right of x 120. A positive value moves right, allowed only while its right edge
     * is left of 350. A reading of exactly zero passes zero. Example: a reading of 0.5 gives -75
     * to Controlbicycle.
     */
    private void handleInput(float delta){
        if(-Gdx.input.getAccelerometerX()<0){
            if(120<pbicycle.getBounds().x)
                pbicycle.Controlbicycle(delta,-Gdx.input.getAccelerometerX()*150);
        }
        else  if(-Gdx.input.getAccelerometerX()>0){
            if(pbicycle.getBounds().x+pbicycle.getBounds().getWidth()<350)
                pbicycle.Controlbicycle(delta,-Gdx.input.getAccelerometerX()*150);
        }
        else
            pbicycle.Controlbicycle(delta,-Gdx.input.getAccelerometerX()*40);
    }

    /**
     * Picks a start height, either the game height or 750, and one of seven x values grouped near
     * 140, 210 and 270. Resetting lastSpawnTime restarts the spawn gap that render measures.
     */
    private void CreateBicycle(){
        int lane= MathUtils.random(0,1);
        float yPos =0;
        if(lane==0)
            yPos =Assetmanage.GameHight;

        if(lane==1)
            yPos =750;

        int xlane=MathUtils.random(0,6);
        float xpos=0;
        if(xlane==0)
            xpos=140;
        if(xlane==1)
            xpos=270;
        if(xlane==2)
            xpos=141;
        if(xlane==3)
            xpos=271;
        if(xlane==4)
            xpos=210;
        if(xlane==5)
            xpos=139;
        if(xlane==6)
            xpos=269;
        enemybicycle = new Enemybicycle(xpos, yPos);
        enemybicycles.add(enemybicycle);
        stage.addActor(enemybicycle);
        lastSpawnTime= TimeUtils.nanoTime();
    }
    private void HighscoreLable(){
        highscore=new HighscoreL();
        stage.addActor(highscore);
    }
    /**
     * Shows one message per threshold, then raises the threshold by 400 so the check in render
     * stops matching. motivationReady is re-enabled after 5 seconds.
     */
    private void motivaion(){
        if(motivationReady){
            motmsg=new Motivation();
            stage.addActor(motmsg);
            motivationReady=false;
            motivationScore+=400;
        }
        // Scheduled on every call, even when no message was shown; each task sets the flag back to
        // true after five seconds.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                motivationReady=true;
            }
        },5);
    }

    @Override
    public void resize(int width, int height) {
        // Same fixed-size camera as GameOverscreen, but with a FitViewport, so the race keeps its
        // aspect ratio.
        camera=new OrthographicCamera(Assetmanage.GameWidth,Assetmanage.GameHight);
        camera.position.set(camera.viewportWidth/2f,camera.viewportHeight/2f,0);
        viewport=new FitViewport(Assetmanage.GameWidth,Assetmanage.GameHight,camera);
        stage.setViewport(viewport);
        stage.getViewport().update(width,height);
        camera.update();
    }

    @Override
    public void pause() {
        // The platform also calls this when the app goes to the background, which sets PAUSE and
        // stops the race logic.
        Gamemanager.getInstance().setGameState(Stategame.PAUSE);
    }

    @Override
    public void resume() {
        Gamemanager.getInstance().setGameState(Stategame.RESUME);
    }

    @Override
    public void hide() {
        // Every switch builds a new screen, so a hidden one is done with.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
    /**
     * Plays only when asked and the "on" preference is true or absent; in every other case the
     * sound is stopped.
     */
    private void Drivesound(boolean active){
        if(active && getPreferences().getBoolean(SOUND_ON_PREFERENCE,true)){
            soundbutton.getsoundmange().playsound();
        }
        else
           soundbutton.getsoundmange().stopsound();
    }
    /**
     * Runs from a Timer task one second after the collision. Storing the score through the shared
     * instance first sets the static score that the new GameOverscreen shows, and OVER is set
     * before the switch.
     */
    private void GameOver(){
        GameOverscreen.getInstance().Gamescorestore(scorebord.getScore());
        Gamemanager.getInstance().IntetalAd();
        soundbutton.getsoundmange().stopsound();
        Gamemanager.getInstance().setGameState(Stategame.OVER);
        ((Game)Gdx.app.getApplicationListener()).setScreen(new GameOverscreen(game));
    }
}
