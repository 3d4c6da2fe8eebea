/*
 * Holds the text of an answer written on the device.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

class TextAnswer{

	private String text;

	public TextAnswer(String text){
		this.text = text;
	}

	public String getText(){
		return text;
	}
}
