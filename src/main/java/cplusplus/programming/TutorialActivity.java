/*
 * Shows a single topic: the "tut" extra becomes the action-bar title and selects which
 * R.array.tutorials entry fills the text view.
 */
package cplusplus.programming;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Screen showing one topic, named by the "tut" extra that TutorialList sends. Its text is the entry
 * of R.array.tutorials at the topic's index in TutorialList.allItems.
 */
public class TutorialActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);

		String tut = getIntent().getStringExtra("tut");
		getSupportActionBar().setTitle(tut);

		TextView text = findViewById(R.id.tutorialText);
		// The topic's index in allItems is used directly as the array index, so both lists must
		// keep the same order: the test maps "1.2" to entry 1 and "10.4" to entry 40. A title
		// missing from allItems gives -1, and indexing with -1 throws
		// ArrayIndexOutOfBoundsException.
		text.setText(getResources().getStringArray(R.array.tutorials)[TutorialList.allItems.indexOf(tut)]);
	}
}
