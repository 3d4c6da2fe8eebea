/*
 * Holds the file of an answer recorded on the device.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import java.io.File;

class RecordAnswer{

	private File file;

	public RecordAnswer(File file){
		this.file = file;
	}

	public File getFile(){
		return file;
	}
}
