/*
 * Reply type that adds nothing to the success flag and error message of its parent.
 */
package com.evraro.net.model;

import com.evraro.net.model.common.SimpleAnswer;

public class BuyOfferAnswer extends SimpleAnswer {

}
