package t5;

import u5.a_2;

public final class b_2 implements a_2 {
}
