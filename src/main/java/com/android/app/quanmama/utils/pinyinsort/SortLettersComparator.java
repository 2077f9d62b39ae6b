/*
 * Orders malls by their sort-letter string: "@" sorts before every other value, "#" sorts after
 * every other value, and all other values follow String.compareTo, so "A" comes before "B" and "B"
 * comes before "#".
 */
package com.android.app.quanmama.utils.pinyinsort;

import com.android.app.quanmama.bean.SearchMallModle;

import java.util.Comparator;

public class SortLettersComparator implements Comparator<SearchMallModle> {
	
	@Override
	public int compare(SearchMallModle mall1, SearchMallModle mall2) {

		if(mall1.getSortLetters().equals(mall2.getSortLetters())){
			return 0;
		}else if(mall1.getSortLetters().equals("@") || mall2.getSortLetters().equals("#")){
			return -1;
		}else if(mall1.getSortLetters().equals("#") || mall2.getSortLetters().equals("@")){
			return 1;
		}else{
			return mall1.getSortLetters().compareTo(mall2.getSortLetters());
		}

	}


}
