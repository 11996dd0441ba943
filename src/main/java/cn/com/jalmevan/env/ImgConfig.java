/*
 * Keeps the image display mode in a static field and persists its level under the "img_read"
 * preference with key "im_read_key"; init reloads it.
 */
package cn.com.jalmevan.env;

import cn.com.jalmevan.utils.SharedPreferencesUtils;

public class ImgConfig implements IFileName{

	private static State state = State.AUTO;

	public static void init(){
		state = getState();
	}

	public static State getImConfigState() {
		return state;
	}

	/**
	 * Stored levels 1 to 3 map to BIG, AUTO and SMALL; the default argument is 1, and any other
	 * number, such as 7, also gives BIG.
	 */
	private static State getState(){
		int numberState = SharedPreferencesUtils.getPreference("img_read",
				"im_read_key", 1);
        return state.getState(numberState);
	}
	public static void setImConfigState(State state_in) {
		// Null falls back to AUTO, so level 2 is stored.
		if(state_in==null) {
			state_in = State.AUTO;
		}
		state = state_in;
		SharedPreferencesUtils.setPreferences("img_read", "im_read_key", state.getLevel());
	}

	public enum State{
		BIG(1),AUTO(2),SMALL(3);

		public State getState(int numberState) {
			switch (numberState) {
				case 1:
					return State.BIG;
				case 2:
					return State.AUTO;
				case 3:
					return State.SMALL;
				default:
					return State.BIG;
			}
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		private int level;
		State(int level){
			this.level = level;
		}

	}



}
