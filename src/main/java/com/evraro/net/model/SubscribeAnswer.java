/*
 * Success reply extended with the resulting Credentials and User.
 */
package com.evraro.net.model;

import com.evraro.net.model.common.SimpleAnswer;

public class SubscribeAnswer extends SimpleAnswer {

  public Credentials credentials;
  public User user;

}
