// Stand-in for a shrunk library class that the favourites tab only constructs.
package d.h;

public class b_2
{
}
