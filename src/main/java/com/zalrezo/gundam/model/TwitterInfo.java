/*
 * Script id and name; the script-run log copies both and expects quotes in the name escaped.
 */
package com.zalrezo.gundam.model;

/**
 * 脚本
 */
public class TwitterInfo {

	private int ScriptID;
	private String ScriptName;

	public int getScriptID() {
		return ScriptID;
	}

	public void setScriptID(int scriptID) {
		ScriptID = scriptID;
	}

	public String getScriptName() {
		return ScriptName;
	}

	public void setScriptName(String scriptName) {
		ScriptName = scriptName;
	}
}
