/*
 * Callbacks a test uses to drive and query an exhibit: its controls, item count, name and context.
 */
package org.syrora.neuroslice;

import android.content.Context;

public interface TestableExhibit
{
public void selectTestItem(int control,int item,int col);
public void clearTestControl(int control);
public int getTestItemCount();
public int getTestControlCount();
public String getTestName();
public Context getContext();
}
