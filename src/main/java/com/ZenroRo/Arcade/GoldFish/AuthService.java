package com.ZenroRo.Arcade.GoldFish;

import com.hn.valley.auth.AuthClientService;

/**
 * The service through which the 星河 client returns login and share results; AuthControl.checkConfig
 * requires it under this name.
 */
public class AuthService extends AuthClientService {
}
