package com.galtavik.happy.module.game;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the game page: its title, URL, the player's name and the info handed to the game.
 */
public class GameViewModel extends ViewModel {
    public final MutableLiveData<String> titleData = new MutableLiveData<>();
    public final MutableLiveData<String> urlData = new MutableLiveData<>();
    public final MutableLiveData<String> nameData = new MutableLiveData<>();
    public final MutableLiveData<GameInfo> gameInfoData = new MutableLiveData<>(new GameInfo());
}
